/*
 * Wraps a container whose concrete type is recorded by kind, along with a text view and a second
 * view inside it. getRoot narrows the container to the type that kind names.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    public final ViewGroup container;
    public final TextView first;
    public final View second;
    public final int kind;

    public ContainerBinding(ViewGroup viewGroup, TextView view, View view2, int kind) {
        this.kind = kind;
        this.container = viewGroup;
        this.first = view;
        this.second = view2;
    }

    @Override
    public View getRoot() {
        // Kind 0 expects a ConstraintLayout and every other value expects a LinearLayout. A
        // container of the other type fails the cast with ClassCastException.
        switch (kind) {
            case 0: {
                return (ConstraintLayout) container;
            }
            default: {
                return (LinearLayout) container;
            }
        }
    }
}
