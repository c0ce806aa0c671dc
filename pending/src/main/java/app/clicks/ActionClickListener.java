package app.clicks;

import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsHub;
import app.billing.BillingManager;
import app.favorites.ExportFragment;
import app.favorites.PremiumFragment;
import app.ui.editor.ExportVideoFragment;
import helpers.ContextHelper;
import measurement.MeasurementClient;
import plans.PeriodType;
import textfield.PasswordToggle;

/**
 * Dispatches one click to a target whose type is fixed by action; the cast in each branch throws
 * ClassCastException if target and action do not match.
 */
public final class ActionClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // action selects which kind of target handles the click
        switch (action) {
            case 0: {
                MediaPlayerFragment fragment = (MediaPlayerFragment) target;
                fragment.onControlClick();
                return;
            }
            // Plan purchase: nothing happens when the fragment has no host activity, and a period
            // outside 0..2 does nothing.
            case 1: {
                PremiumFragment fragment = (PremiumFragment) target;
                androidx.fragment.app.w activity = fragment.Z();
                if (activity != null) {
                    int period = PeriodType.ordinal(fragment.selectedPlan);
                    if (period == 0) {
                        BillingManager billing = BillingManager.Holder.instance;
                        // The secondary product set replaces the primary one whenever the flag is
                        // set; the plan name picks monthly or yearly within that set.
                        boolean started = billing.useSecondaryProducts.get()
                                ? billing.purchaseSubscription(activity, billing.secondarySubscriptionProducts, "monthly")
                                : billing.purchaseSubscription(activity, billing.subscriptionProducts, "monthly");
                        // The analytics event is logged only when the purchase flow reports that
                        // it started, and skipped when analytics is not set up.
                        if (started) {
                            FirebaseAnalytics firebase = AnalyticsHub.Holder.instance.firebaseAnalytics;
                            if (firebase != null) {
                                MeasurementClient client = firebase.a;
                                androidx.activity.n_2.g(client, client, null, "on_iap_offer_subs_month", null, false);
                            }
                        }
                    } else if (period == 1) {
                        BillingManager billing = BillingManager.Holder.instance;
                        boolean started = billing.useSecondaryProducts.get()
                                ? billing.purchaseSubscription(activity, billing.secondarySubscriptionProducts, "yearly")
                                : billing.purchaseSubscription(activity, billing.subscriptionProducts, "yearly");
                        if (started) {
                            FirebaseAnalytics firebase = AnalyticsHub.Holder.instance.firebaseAnalytics;
                            if (firebase != null) {
                                MeasurementClient client = firebase.a;
                                androidx.activity.n_2.g(client, client, null, "on_iap_subs_year", null, false);
                            }
                        }
                    } else if (period == 2) {
                        BillingManager billing = BillingManager.Holder.instance;
                        boolean started = billing.useSecondaryProducts.get()
                                ? billing.purchaseProduct(activity, billing.secondaryLifetimeProduct)
                                : billing.purchaseProduct(activity, billing.lifetimeProduct);
                        if (started) {
                            FirebaseAnalytics firebase = AnalyticsHub.Holder.instance.firebaseAnalytics;
                            if (firebase != null) {
                                MeasurementClient client = firebase.a;
                                androidx.activity.n_2.g(client, client, null, "on_iap_offer_lifetime", null, false);
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                ExportFragment fragment = (ExportFragment) target;
                ContextHelper.open(fragment.b0());
                return;
            }
            case 3: {
                ExportVideoFragment fragment = (ExportVideoFragment) target;
                fragment.onActionClick();
                return;
            }
            // Any action other than 0..3 is treated as the password visibility toggle.
            default: {
                PasswordToggle toggle = (PasswordToggle) target;
                TextView field = toggle.textField;
                if (field != null) {
                    // Changing the transformation method resets the cursor, so the old selection
                    // end is captured first and restored afterwards; a negative value means there
                    // was no selection.
                    int selectionEnd = field.getSelectionEnd();
                    TextView current = toggle.textField;
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.textField.setTransformationMethod(null);
                    } else {
                        toggle.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggle.textField.setSelection(selectionEnd);
                    }
                    // Runs after the change so the toggle reflects the new visibility.
                    toggle.refreshState();
                }
                return;
            }
        }
    }
}
