/*
 * Gathers the paywall's views into final fields filled once in the constructor, among them plan
 * labels and prices, the three timer fields and the loading layer. The only way to create a
 * binding is inflate. It inflates without attaching, attaches on request, then constructs the
 * binding from the inflated root. Each field comes from a plain findViewById, so an id missing
 * from the layout leaves that field null with no error, and callers must allow for that.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_premium: the paywall with its plans, sale timer and continue button.
 */
public final class FragmentPremiumBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because inflate casts the inflated root to it. A layout with another
     * root type throws ClassCastException there.
     */
    public final FrameLayout root;
    public final View btnClose;
    public final View groupVipDes;
    public final View ivSaleOff;
    public final View groupSaleOff;
    public final View layoutSaleBadge;
    public final View layoutSaleTimer;
    public final View groupOtherPlans;
    public final View llOtherPlans;
    public final View btnExitSelectPlan;
    public final View planOtherFirst;
    public final View planOtherSecond;
    public final View try3DaysFree;
    public final View btnContinue;
    public final View layoutLoading;
    public final TextView tvHours;
    public final TextView tvMinutes;
    public final TextView tvSeconds;
    public final TextView tvOtherPlans;
    public final TextView tvPlanFirst;
    public final TextView pricePlanFirstOriginal;
    public final TextView pricePlanFirst;
    public final TextView tvPlanSecond;
    public final TextView pricePlanSecondOriginal;
    public final TextView pricePlanSecond;
    public final TextView priceAfterTrial;
    public final TextView tvContinue;

    /**
     * The constructor is private and there is no bind method, so bindings exist only for views
     * created by inflate. Field names are camelCase forms of the snake_case ids; for example,
     * tv_hours gives tvHours.
     */
    private FragmentPremiumBinding(FrameLayout root) {
        this.root = root;
        this.btnClose = root.findViewById(R.id.btn_close);
        this.groupVipDes = root.findViewById(R.id.group_vip_des);
        this.ivSaleOff = root.findViewById(R.id.iv_sale_off);
        this.groupSaleOff = root.findViewById(R.id.group_sale_off);
        this.layoutSaleBadge = root.findViewById(R.id.layout_sale_badge);
        this.layoutSaleTimer = root.findViewById(R.id.layout_sale_timer);
        this.groupOtherPlans = root.findViewById(R.id.group_other_plans);
        this.llOtherPlans = root.findViewById(R.id.ll_other_plans);
        this.btnExitSelectPlan = root.findViewById(R.id.btn_exit_select_plan);
        this.planOtherFirst = root.findViewById(R.id.plan_other_first);
        this.planOtherSecond = root.findViewById(R.id.plan_other_second);
        this.try3DaysFree = root.findViewById(R.id.try_3_days_free);
        this.btnContinue = root.findViewById(R.id.btn_continue);
        this.layoutLoading = root.findViewById(R.id.layout_loading);
        this.tvHours = root.findViewById(R.id.tv_hours);
        this.tvMinutes = root.findViewById(R.id.tv_minutes);
        this.tvSeconds = root.findViewById(R.id.tv_seconds);
        this.tvOtherPlans = root.findViewById(R.id.tv_other_plans);
        this.tvPlanFirst = root.findViewById(R.id.tv_plan_first);
        this.pricePlanFirstOriginal = root.findViewById(R.id.price_plan_first_original);
        this.pricePlanFirst = root.findViewById(R.id.price_plan_first);
        this.tvPlanSecond = root.findViewById(R.id.tv_plan_second);
        this.pricePlanSecondOriginal = root.findViewById(R.id.price_plan_second_original);
        this.pricePlanSecond = root.findViewById(R.id.price_plan_second);
        this.priceAfterTrial = root.findViewById(R.id.price_after_trial);
        this.tvContinue = root.findViewById(R.id.tv_continue);
    }

    public static FragmentPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. Attaching is left to the next step, so view
        // stays the layout's own root.
        View view = inflater.inflate(R.layout.fragment_premium, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast is checked at run time. With attachToParent true, the view is already inside
        // parent before the lookups run.
        return new FragmentPremiumBinding((FrameLayout) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
