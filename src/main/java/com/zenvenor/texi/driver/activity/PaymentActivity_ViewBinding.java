/*
 * Connects PaymentActivity's view fields and its pay button to the inflated layout, and later
 * clears them. The constructor looks up each view by id, assigns it directly into the activity's
 * package-visible fields, and then attaches a click listener to the button. unbind reverses this
 * and succeeds only once, because it nulls target and then throws on any later call.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class PaymentActivity_ViewBinding implements Unbinder{

    /**
     * Kept so that unbind can clear the same activity. Once it is null, the binding is spent.
     */
    private PaymentActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the button.
     */
    private View rejectView;

    public PaymentActivity_ViewBinding(PaymentActivity target, View view) {

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field from the
        // description string, when the id is missing from the layout or the view has another
        // class. A layout mismatch therefore fails at bind time rather than as a later null.
        target.tvHeaderLayout = Utils.findRequiredViewAsType(view,R.id.tv_headerLayout,"field 'tvHeaderLayout'",TextView.class);
        target.btnHeaderBack = Utils.findRequiredViewAsType(view,R.id.btn_header_back,"field 'btnHeaderBack'",ImageButton.class);
        target.tvPaymentSummeryAmount = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummeryAmount,"field 'tvPaymentSummeryAmount'",TextView.class);
        target.tvPaymentSummaryBookingID = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummaryBookingID,"field 'tvPaymentSummaryBookingID'",TextView.class);
        target.tvPaymentSummaryDateTime  = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummaryDateTime, "field 'tvPaymentSummaryDateTime'", TextView.class);
        target.tvPaymentSummeryTip       = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummery_tip, "field 'tvPaymentSummeryTip'", TextView.class);
        target.tvPaymentSummeryTipValue = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummery_tipValue, "field 'tvPaymentSummeryTipValue'", TextView.class);
        target.tvPaymentSummeryDistanceFareValue = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummery_DistanceFareValue, "field 'tvPaymentSummeryDistanceFareValue'", TextView.class);
        target.tvPaymentSummeryTimeTakenValue = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummery_TimeTakenValue, "field 'tvPaymentSummeryTimeTakenValue'", TextView.class);
        target.tvPaymentSummeryBaseFareValue = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummery_BaseFareValue, "field 'tvPaymentSummeryBaseFareValue'", TextView.class);
        target.tvPaymentSummeryTaxValue = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummery_taxValue, "field 'tvPaymentSummeryTaxValue'", TextView.class);
        target.tvPaymentSummerySubTotalValue = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummery_subTotalValue, "field 'tvPaymentSummerySubTotalValue'", TextView.class);
        target.tvPaymentSummeryDiscountValue = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummery_discountValue, "field 'tvPaymentSummeryDiscountValue'", TextView.class);
        target.tvPaymentSummeryTotalValue = Utils.findRequiredViewAsType(view,R.id.tv_paymentSummery_totalValue, "field 'tvPaymentSummeryTotalValue'", TextView.class);

        target.progressPayment = Utils.findRequiredViewAsType(view,R.id.progress_payment, "field 'progressPayment'", ProgressBar.class);
        target.rv_address = Utils.findRequiredViewAsType(view, R.id.rv_address, "field 'rv_address'", RecyclerView.class);


        // The view parameter is reused for the button from here on, so every lookup that needs the
        // root view must come above.
        view = Utils.findRequiredView(view, R.id.btn_riderRequest_Reject,"method 'onClick'");

        rejectView = view;
        // The listener is built with this binding and the activity.
        view.setOnClickListener(new PaymentClickListener(PaymentActivity_ViewBinding.this,target));


    }

    @Override
    public void unbind() {

        PaymentActivity  target = this.target;

        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared");

        this.target = null;

        // Nulling the fields drops the activity's references to views from the unbound layout.
        target.tvHeaderLayout = null;
        target.btnHeaderBack = null;
        target.tvPaymentSummeryAmount = null;
        target.tvPaymentSummaryBookingID = null;
        target.tvPaymentSummaryDateTime = null;
        target.tvPaymentSummeryTip = null;
        target.tvPaymentSummeryTipValue = null;
        target.tvPaymentSummeryDistanceFareValue = null;
        target.tvPaymentSummeryTimeTakenValue = null;
        target.tvPaymentSummeryBaseFareValue = null;
        target.tvPaymentSummeryTaxValue = null;
        target.tvPaymentSummerySubTotalValue = null;
        target.tvPaymentSummeryDiscountValue = null;
        target.tvPaymentSummeryTotalValue = null;
        target.progressPayment = null;

        target.rv_address=null;

        // The listener was given the activity, so detaching it lets the button stop pointing at
        // that listener.
        rejectView.setOnClickListener(null);
        rejectView = null;


    }
}
