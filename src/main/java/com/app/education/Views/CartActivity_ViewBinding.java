/*
 * Connects the view fields of a CartActivity to the views in its layout, and later disconnects
 * them. The two-argument constructor looks up each view by id under the given root, checks its
 * type and stores it in the matching field. The one-argument form uses the activity's window decor
 * view as that root, so it only works after the activity has set its content view. unbind sets the
 * fields back to null and may run once per binding; code that reads those fields afterwards gets
 * null.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value marks the binding as already
   * released.
   */
  private CartActivity target;

  /**
   * Every lookup here is required: if an id is absent under source, or the view there has another
   * type, the ButterKnife helpers throw an IllegalStateException whose message carries the quoted
   * field description. A layout missing any one of these views stops the constructor part way,
   * with the earlier fields already set.
   */
  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    // Page header and outer container first, then the book and test series thumbnails with their
    // final and struck-through prices.
    target.page_title = Utils.castView(Utils.findRequiredView(source, R.id.page_title, "field 'page_title'"), R.id.page_title, "field 'page_title'", TextView.class);
    target.main_container = Utils.castView(Utils.findRequiredView(source, R.id.main_container, "field 'main_container'"), R.id.main_container, "field 'main_container'", LinearLayout.class);
    target.book_title = Utils.castView(Utils.findRequiredView(source, R.id.book_title, "field 'book_title'"), R.id.book_title, "field 'book_title'", TextView.class);
    target.thumbnail_book = Utils.castView(Utils.findRequiredView(source, R.id.thumbnail_book, "field 'thumbnail_book'"), R.id.thumbnail_book, "field 'thumbnail_book'", ImageView.class);
    target.thumbnail_test_series = Utils.castView(Utils.findRequiredView(source, R.id.thumbnail_test_series, "field 'thumbnail_test_series'"), R.id.thumbnail_test_series, "field 'thumbnail_test_series'", ImageView.class);
    target.price_final = Utils.castView(Utils.findRequiredView(source, R.id.price_final, "field 'price_final'"), R.id.price_final, "field 'price_final'", TextView.class);
    target.price_strike = Utils.castView(Utils.findRequiredView(source, R.id.price_strike, "field 'price_strike'"), R.id.price_strike, "field 'price_strike'", TextView.class);
    // The pi_ and book_ price pairs follow the same final and strike pattern as the pair above,
    // each with its own ids.
    target.pi_price_final = Utils.castView(Utils.findRequiredView(source, R.id.pi_price_final, "field 'pi_price_final'"), R.id.pi_price_final, "field 'pi_price_final'", TextView.class);
    target.pi_price_strike = Utils.castView(Utils.findRequiredView(source, R.id.pi_price_strike, "field 'pi_price_strike'"), R.id.pi_price_strike, "field 'pi_price_strike'", TextView.class);
    target.book_price_final = Utils.castView(Utils.findRequiredView(source, R.id.book_price_final, "field 'book_price_final'"), R.id.book_price_final, "field 'book_price_final'", TextView.class);
    target.book_price_strike = Utils.castView(Utils.findRequiredView(source, R.id.book_price_strike, "field 'book_price_strike'"), R.id.book_price_strike, "field 'book_price_strike'", TextView.class);
    // close, the promo code EditText, its apply Button and the MKLoader are each checked against
    // their own concrete class, so swapping any of them for another widget class in the layout
    // makes castView throw.
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageView.class);
    target.et_promocode = Utils.castView(Utils.findRequiredView(source, R.id.et_promocode, "field 'et_promocode'"), R.id.et_promocode, "field 'et_promocode'", EditText.class);
    target.btn_apply = Utils.castView(Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply'"), R.id.btn_apply, "field 'btn_apply'", Button.class);
    target.mkLoader_apply = Utils.castView(Utils.findRequiredView(source, R.id.mkLoader_apply, "field 'mkLoader_apply'"), R.id.mkLoader_apply, "field 'mkLoader_apply'", MKLoader.class);
    // Summary TextViews plus the multiple shipping address LinearLayout; here each id matches its
    // field name.
    target.total_lectures = Utils.castView(Utils.findRequiredView(source, R.id.total_lectures, "field 'total_lectures'"), R.id.total_lectures, "field 'total_lectures'", TextView.class);
    target.total_video_validity = Utils.castView(Utils.findRequiredView(source, R.id.total_video_validity, "field 'total_video_validity'"), R.id.total_video_validity, "field 'total_video_validity'", TextView.class);
    target.total_ebooks = Utils.castView(Utils.findRequiredView(source, R.id.total_ebooks, "field 'total_ebooks'"), R.id.total_ebooks, "field 'total_ebooks'", TextView.class);
    target.ll_multiple_shipping_address = Utils.castView(Utils.findRequiredView(source, R.id.ll_multiple_shipping_address, "field 'll_multiple_shipping_address'"), R.id.ll_multiple_shipping_address, "field 'll_multiple_shipping_address'", LinearLayout.class);
    target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_session = Utils.castView(Utils.findRequiredView(source, R.id.tv_session, "field 'tv_session'"), R.id.tv_session, "field 'tv_session'", TextView.class);
    target.tv_validity_day = Utils.castView(Utils.findRequiredView(source, R.id.tv_validity_day, "field 'tv_validity_day'"), R.id.tv_validity_day, "field 'tv_validity_day'", TextView.class);
    // Price breakdown texts: the saving message, the actual price label and value, the total
    // payable and the coupon discount.
    target.tv_saving_msg = Utils.castView(Utils.findRequiredView(source, R.id.tv_saving_msg, "field 'tv_saving_msg'"), R.id.tv_saving_msg, "field 'tv_saving_msg'", TextView.class);
    target.tv_actual_price_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_actual_price_title, "field 'tv_actual_price_title'"), R.id.tv_actual_price_title, "field 'tv_actual_price_title'", TextView.class);
    target.tv_actual_price = Utils.castView(Utils.findRequiredView(source, R.id.tv_actual_price, "field 'tv_actual_price'"), R.id.tv_actual_price, "field 'tv_actual_price'", TextView.class);
    target.tv_total_amount_payable = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_amount_payable, "field 'tv_total_amount_payable'"), R.id.tv_total_amount_payable, "field 'tv_total_amount_payable'", TextView.class);
    target.tv_coupon_discount = Utils.castView(Utils.findRequiredView(source, R.id.tv_coupon_discount, "field 'tv_coupon_discount'"), R.id.tv_coupon_discount, "field 'tv_coupon_discount'", TextView.class);
    // One container per product kind; book_layout_view is read from R.id.books_layout_view, so the
    // id and the field name differ, and renaming either one means keeping this line in step.
    target.ts_layout_view = Utils.castView(Utils.findRequiredView(source, R.id.ts_layout_view, "field 'ts_layout_view'"), R.id.ts_layout_view, "field 'ts_layout_view'", LinearLayout.class);
    target.book_layout_view = Utils.castView(Utils.findRequiredView(source, R.id.books_layout_view, "field 'book_layout_view'"), R.id.books_layout_view, "field 'book_layout_view'", LinearLayout.class);
    target.videos_layout_view = Utils.castView(Utils.findRequiredView(source, R.id.videos_layout_view, "field 'videos_layout_view'"), R.id.videos_layout_view, "field 'videos_layout_view'", LinearLayout.class);
    target.ebooks_layout_view = Utils.castView(Utils.findRequiredView(source, R.id.ebooks_layout_view, "field 'ebooks_layout_view'"), R.id.ebooks_layout_view, "field 'ebooks_layout_view'", LinearLayout.class);
    target.pi_layout_View = Utils.castView(Utils.findRequiredView(source, R.id.pi_layout_View, "field 'pi_layout_View'"), R.id.pi_layout_View, "field 'pi_layout_View'", LinearLayout.class);
    // Payment buttons; btn_phone_pe reads R.id.btn_phonepe and btn_payTm reads R.id.btn_paytm, two
    // more places where the id and field spelling diverge.
    target.btn_phone_pe = Utils.castView(Utils.findRequiredView(source, R.id.btn_phonepe, "field 'btn_phone_pe'"), R.id.btn_phonepe, "field 'btn_phone_pe'", Button.class);
    target.btn_payTm = Utils.castView(Utils.findRequiredView(source, R.id.btn_paytm, "field 'btn_payTm'"), R.id.btn_paytm, "field 'btn_payTm'", Button.class);
    target.btn_razorPay = Utils.castView(Utils.findRequiredView(source, R.id.btn_razorPay, "field 'btn_razorPay'"), R.id.btn_razorPay, "field 'btn_razorPay'", Button.class);
    target.btn_payU = Utils.castView(Utils.findRequiredView(source, R.id.btn_payU, "field 'btn_payU'"), R.id.btn_payU, "field 'btn_payU'", Button.class);
    target.btn_paypal = Utils.castView(Utils.findRequiredView(source, R.id.btn_paypal, "field 'btn_paypal'"), R.id.btn_paypal, "field 'btn_paypal'", Button.class);
    // Coupon entry row: the prompt text, its container, the promo visibility wrapper and the
    // status text.
    target.tv_have_coupon_code = Utils.castView(Utils.findRequiredView(source, R.id.tv_have_coupon_code, "field 'tv_have_coupon_code'"), R.id.tv_have_coupon_code, "field 'tv_have_coupon_code'", TextView.class);
    target.ll_coupon_code = Utils.castView(Utils.findRequiredView(source, R.id.ll_coupon_code, "field 'll_coupon_code'"), R.id.ll_coupon_code, "field 'll_coupon_code'", LinearLayout.class);
    target.ll_for_promo_visibility = Utils.castView(Utils.findRequiredView(source, R.id.ll_for_promo_visibility, "field 'll_for_promo_visibility'"), R.id.ll_for_promo_visibility, "field 'll_for_promo_visibility'", LinearLayout.class);
    target.coupon_status = Utils.castView(Utils.findRequiredView(source, R.id.coupon_status, "field 'coupon_status'"), R.id.coupon_status, "field 'coupon_status'", TextView.class);
    // One delete icon per cart item kind; since each lookup is required, the layout must contain
    // all five even when the cart holds only one kind of item.
    target.iv_delete_test_item = Utils.castView(Utils.findRequiredView(source, R.id.iv_delete_test_item, "field 'iv_delete_test_item'"), R.id.iv_delete_test_item, "field 'iv_delete_test_item'", ImageView.class);
    target.iv_delete_video_item = Utils.castView(Utils.findRequiredView(source, R.id.iv_delete_video_item, "field 'iv_delete_video_item'"), R.id.iv_delete_video_item, "field 'iv_delete_video_item'", ImageView.class);
    target.iv_delete_ebook_item = Utils.castView(Utils.findRequiredView(source, R.id.iv_delete_ebook_item, "field 'iv_delete_ebook_item'"), R.id.iv_delete_ebook_item, "field 'iv_delete_ebook_item'", ImageView.class);
    target.iv_delete_book_item = Utils.castView(Utils.findRequiredView(source, R.id.iv_delete_book_item, "field 'iv_delete_book_item'"), R.id.iv_delete_book_item, "field 'iv_delete_book_item'", ImageView.class);
    target.iv_delete_mock_interview_item = Utils.castView(Utils.findRequiredView(source, R.id.iv_delete_mock_interview_item, "field 'iv_delete_mock_interview_item'"), R.id.iv_delete_mock_interview_item, "field 'iv_delete_mock_interview_item'", ImageView.class);
    // One container per payment option, bound apart from the buttons above; ll_stripe comes before
    // btn_stripe here, which has no effect because each lookup stands alone.
    target.ll_google_in_app = Utils.castView(Utils.findRequiredView(source, R.id.ll_google_in_app, "field 'll_google_in_app'"), R.id.ll_google_in_app, "field 'll_google_in_app'", LinearLayout.class);
    target.ll_phone_pe = Utils.castView(Utils.findRequiredView(source, R.id.ll_phone_pe, "field 'll_phone_pe'"), R.id.ll_phone_pe, "field 'll_phone_pe'", LinearLayout.class);
    target.ll_promo_code = Utils.castView(Utils.findRequiredView(source, R.id.ll_promo_code, "field 'll_promo_code'"), R.id.ll_promo_code, "field 'll_promo_code'", LinearLayout.class);
    target.ll_paytm = Utils.castView(Utils.findRequiredView(source, R.id.ll_paytm, "field 'll_paytm'"), R.id.ll_paytm, "field 'll_paytm'", LinearLayout.class);
    target.ll_razor_pay = Utils.castView(Utils.findRequiredView(source, R.id.ll_razor_pay, "field 'll_razor_pay'"), R.id.ll_razor_pay, "field 'll_razor_pay'", LinearLayout.class);
    target.ll_payU = Utils.castView(Utils.findRequiredView(source, R.id.ll_payU, "field 'll_payU'"), R.id.ll_payU, "field 'll_payU'", LinearLayout.class);
    target.ll_stripe = Utils.castView(Utils.findRequiredView(source, R.id.ll_stripe, "field 'll_stripe'"), R.id.ll_stripe, "field 'll_stripe'", LinearLayout.class);
    target.ll_paypal = Utils.castView(Utils.findRequiredView(source, R.id.ll_paypal, "field 'll_paypal'"), R.id.ll_paypal, "field 'll_paypal'", LinearLayout.class);
    target.btn_stripe = Utils.castView(Utils.findRequiredView(source, R.id.btn_stripe, "field 'btn_stripe'"), R.id.btn_stripe, "field 'btn_stripe'", Button.class);
    // Checked against the AndroidX NestedScrollView class, so a plain ScrollView in the layout
    // would fail the type check.
    target.nested_scroll_view = Utils.castView(Utils.findRequiredView(source, R.id.nested_scroll_view, "field 'nested_scroll_view'"), R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    // Shipping section: the coupon icon, the details and address section containers, the address
    // icon, the RecyclerView of addresses and the add-new-address text.
    target.iv_coupan_code = Utils.castView(Utils.findRequiredView(source, R.id.iv_coupan_code, "field 'iv_coupan_code'"), R.id.iv_coupan_code, "field 'iv_coupan_code'", ImageView.class);
    target.ll_for_shipping_details = Utils.castView(Utils.findRequiredView(source, R.id.ll_for_shipping_details, "field 'll_for_shipping_details'"), R.id.ll_for_shipping_details, "field 'll_for_shipping_details'", LinearLayout.class);
    target.ll_shipping_address_section = Utils.castView(Utils.findRequiredView(source, R.id.ll_shipping_address_section, "field 'll_shipping_address_section'"), R.id.ll_shipping_address_section, "field 'll_shipping_address_section'", LinearLayout.class);
    target.iv_shipping_address = Utils.castView(Utils.findRequiredView(source, R.id.iv_shipping_address, "field 'iv_shipping_address'"), R.id.iv_shipping_address, "field 'iv_shipping_address'", ImageView.class);
    target.rv_multiple_shipping_address = Utils.castView(Utils.findRequiredView(source, R.id.rv_multiple_shipping_address, "field 'rv_multiple_shipping_address'"), R.id.rv_multiple_shipping_address, "field 'rv_multiple_shipping_address'", RecyclerView.class);
    target.tv_add_new_address = Utils.castView(Utils.findRequiredView(source, R.id.tv_add_new_address, "field 'tv_add_new_address'"), R.id.tv_add_new_address, "field 'tv_add_new_address'", TextView.class);
    // The cash on delivery button with the offer and coupon discount rows and the unlock package
    // container.
    target.btn_cod = Utils.castView(Utils.findRequiredView(source, R.id.btn_cod, "field 'btn_cod'"), R.id.btn_cod, "field 'btn_cod'", Button.class);
    target.tv_offer_discount = Utils.castView(Utils.findRequiredView(source, R.id.tv_offer_discount, "field 'tv_offer_discount'"), R.id.tv_offer_discount, "field 'tv_offer_discount'", TextView.class);
    target.ll_offer_discount = Utils.castView(Utils.findRequiredView(source, R.id.ll_offer_discount, "field 'll_offer_discount'"), R.id.ll_offer_discount, "field 'll_offer_discount'", LinearLayout.class);
    target.ll_coupon_discount = Utils.castView(Utils.findRequiredView(source, R.id.ll_coupon_discount, "field 'll_coupon_discount'"), R.id.ll_coupon_discount, "field 'll_coupon_discount'", LinearLayout.class);
    target.ll_unlock_package = Utils.castView(Utils.findRequiredView(source, R.id.ll_unlock_package, "field 'll_unlock_package'"), R.id.ll_unlock_package, "field 'll_unlock_package'", LinearLayout.class);
    // Ebook course and video lecture cards, each with a title, an original price, a preview
    // ImageView and a final price.
    target.ebooks_course_title = Utils.castView(Utils.findRequiredView(source, R.id.ebooks_course_title, "field 'ebooks_course_title'"), R.id.ebooks_course_title, "field 'ebooks_course_title'", TextView.class);
    target.ebook_course_original_price = Utils.castView(Utils.findRequiredView(source, R.id.ebook_course_original_price, "field 'ebook_course_original_price'"), R.id.ebook_course_original_price, "field 'ebook_course_original_price'", TextView.class);
    target.ebook_course_preview = Utils.castView(Utils.findRequiredView(source, R.id.ebook_course_preview, "field 'ebook_course_preview'"), R.id.ebook_course_preview, "field 'ebook_course_preview'", ImageView.class);
    target.ebook_course_final_price = Utils.castView(Utils.findRequiredView(source, R.id.ebook_course_final_price, "field 'ebook_course_final_price'"), R.id.ebook_course_final_price, "field 'ebook_course_final_price'", TextView.class);
    target.video_lecture_title = Utils.castView(Utils.findRequiredView(source, R.id.video_lecture_title, "field 'video_lecture_title'"), R.id.video_lecture_title, "field 'video_lecture_title'", TextView.class);
    target.video_lecture_original_price = Utils.castView(Utils.findRequiredView(source, R.id.video_lecture_original_price, "field 'video_lecture_original_price'"), R.id.video_lecture_original_price, "field 'video_lecture_original_price'", TextView.class);
    target.video_lectures_preview = Utils.castView(Utils.findRequiredView(source, R.id.video_lectures_preview, "field 'video_lectures_preview'"), R.id.video_lectures_preview, "field 'video_lectures_preview'", ImageView.class);
    target.video_lecture_final_price = Utils.castView(Utils.findRequiredView(source, R.id.video_lecture_final_price, "field 'video_lecture_final_price'"), R.id.video_lecture_final_price, "field 'video_lecture_final_price'", TextView.class);
    // Last two containers; once this line runs, every field listed here is non-null.
    target.ll_cod = Utils.castView(Utils.findRequiredView(source, R.id.ll_cod, "field 'll_cod'"), R.id.ll_cod, "field 'll_cod'", LinearLayout.class);
    target.ll_other_payment_visibility = Utils.castView(Utils.findRequiredView(source, R.id.ll_other_payment_visibility, "field 'll_other_payment_visibility'"), R.id.ll_other_payment_visibility, "field 'll_other_payment_visibility'", LinearLayout.class);
  }

  /**
   * Shortcut for binding straight from the activity; the decor view is the root searched, so
   * setContentView must already have run or the first required lookup throws.
   */
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view reference is
    // dropped, so a second call to unbind hits the check and throws.
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds through these fields; the activity object
    // itself is untouched, but it must not read these fields again.
    target.page_title = null;
    target.main_container = null;
    target.book_title = null;
    target.thumbnail_book = null;
    target.thumbnail_test_series = null;
    target.price_final = null;
    target.price_strike = null;
    target.pi_price_final = null;
    target.pi_price_strike = null;
    target.book_price_final = null;
    target.book_price_strike = null;
    // Follows the constructor's order, which makes it easy to check that every bound field has a
    // matching null here; a field bound above but left out here would keep its view after unbind.
    target.close = null;
    target.et_promocode = null;
    target.btn_apply = null;
    target.mkLoader_apply = null;
    target.total_lectures = null;
    target.total_video_validity = null;
    target.total_ebooks = null;
    target.ll_multiple_shipping_address = null;
    target.tv_title = null;
    target.tv_session = null;
    target.tv_validity_day = null;
    target.tv_saving_msg = null;
    target.tv_actual_price_title = null;
    target.tv_actual_price = null;
    target.tv_total_amount_payable = null;
    target.tv_coupon_discount = null;
    // Containers and payment buttons are cleared by field name, so the differences between id and
    // field spelling in the constructor play no part here.
    target.ts_layout_view = null;
    target.book_layout_view = null;
    target.videos_layout_view = null;
    target.ebooks_layout_view = null;
    target.pi_layout_View = null;
    target.btn_phone_pe = null;
    target.btn_payTm = null;
    target.btn_razorPay = null;
    target.btn_payU = null;
    target.btn_paypal = null;
    target.tv_have_coupon_code = null;
    target.ll_coupon_code = null;
    target.ll_for_promo_visibility = null;
    target.coupon_status = null;
    // Only the fields are cleared; the views are not changed, so anything already attached to them
    // stays on the views.
    target.iv_delete_test_item = null;
    target.iv_delete_video_item = null;
    target.iv_delete_ebook_item = null;
    target.iv_delete_book_item = null;
    target.iv_delete_mock_interview_item = null;
    target.ll_google_in_app = null;
    target.ll_phone_pe = null;
    target.ll_promo_code = null;
    target.ll_paytm = null;
    target.ll_razor_pay = null;
    target.ll_payU = null;
    target.ll_stripe = null;
    target.ll_paypal = null;
    target.btn_stripe = null;
    // Any callback that runs after unbind and reads rv_multiple_shipping_address or another field
    // cleared here gets null.
    target.nested_scroll_view = null;
    target.iv_coupan_code = null;
    target.ll_for_shipping_details = null;
    target.ll_shipping_address_section = null;
    target.iv_shipping_address = null;
    target.rv_multiple_shipping_address = null;
    target.tv_add_new_address = null;
    target.btn_cod = null;
    target.tv_offer_discount = null;
    target.ll_offer_discount = null;
    target.ll_coupon_discount = null;
    target.ll_unlock_package = null;
    // The ebook and video card fields and the last two containers end the list; afterwards the
    // target is fully detached and this binding cannot be used again.
    target.ebooks_course_title = null;
    target.ebook_course_original_price = null;
    target.ebook_course_preview = null;
    target.ebook_course_final_price = null;
    target.video_lecture_title = null;
    target.video_lecture_original_price = null;
    target.video_lectures_preview = null;
    target.video_lecture_final_price = null;
    target.ll_cod = null;
    target.ll_other_payment_visibility = null;
  }
}
