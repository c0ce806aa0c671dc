/*
 * Implements MediationCallback while declaring no members of its own.
 */
package ads.internal.client;

import mediation.MediationCallback;

public final class EmptyMediationCallback implements MediationCallback {
}
