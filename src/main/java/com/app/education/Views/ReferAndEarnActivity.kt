/*
 * Shows the user's referral code and an allotted coupon, both fetched from the server when the
 * screen is created, and lets the user share or copy them. onCreate inflates the binding, wires
 * the back and share buttons, then calls showCouponCodes, which enqueues an asynchronous request
 * whose callback fills the views. If the response carries no referral code, sharing is disabled
 * and a generate button sends a second request; when that succeeds, the returned code is shown and
 * sharing is enabled. The share and copy handlers read the code from the text view at tap time, so
 * they use whatever a callback last placed there.
 */
package com.app.education.Views

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.app.education.Adapter.ApiServiceFactory
import com.app.education.Adapter.ThemeColorHelper
import com.app.education.Helpers.CommonMethods
import com.app.education.R
import com.app.education.Retrofit.ApiClient
import com.app.education.Retrofit.ApiInterface
import com.app.education.databinding.ActivityReferAndEarnBinding
import org.json.JSONArray
import org.json.JSONObject
import prefs.PrefsHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state besides the view binding, and every update to the UI, including those from
 * network callbacks, goes through that binding.
 */
class ReferAndEarnActivity : EduGorillaBaseAppCompatActivity() {
    /**
     * Assigned in onCreate before any listener or request can touch it. Reading it earlier throws,
     * because it is lateinit.
     */
    private lateinit var binding: ActivityReferAndEarnBinding

    /**
     * Called at the end of onCreate, after the binding is set, since both steps write to binding
     * views.
     */
    private fun setAppDynamicColor() {
        // The heading colour is applied only when that preference is set.
        if (PrefsHelper.contains("heading_text_color")) ThemeColorHelper.applyTextColor(
            "heading_text_color",
            binding.appbar.titlePage
        )
        // The back-arrow tint is applied every time, unlike the heading colour above.
        CommonMethods.setImageDynamicColor(
            binding.appbar.ivClose,
            getDrawable(R.drawable.ic_arrow_back_black_24dp)
        )
    }

    @SuppressLint("StringFormatMatches", "StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferAndEarnBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.appbar.ivClose.setOnClickListener {
            finish()
        }
        binding.appbar.titlePage.text = getString(R.string.refer_and_earn)

        // OR-ing the flag adds an underline while keeping the paint flags the text view already
        // has.
        binding.tvMyCoupon.paintFlags = binding.tvMyCoupon.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.btnReferNow.setOnClickListener {
            // The message is built when the button is tapped, from the code currently displayed
            // and a store link for this app's own package name.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT, getString(
                        R.string.share_referral_code,
                        binding.tvGeneratedCoupon.text,
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                )
                type = "text/plain"
            }
            // A chooser with a null title lets the user pick the target app on every share.
            startActivity(Intent.createChooser(sendIntent, null))
        }
        showCouponCodes()
        setAppDynamicColor()
    }

    private fun showCouponCodes() {
        val apiInterface = ApiServiceFactory.createService(false, ApiInterface::class.java)
        apiInterface.getCoi().enqueue(object : Callback<String> {
            // On a transport failure only a toast appears. The coupon sections keep their layout
            // defaults and nothing is retried.
            override fun onFailure(call: Call<String>, t: Throwable) {
                Toast.makeText(
                    this@ReferAndEarnActivity,
                    getString(R.string.something_wrong_reload),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                // Wraps the raw body in a model with a status flag and a result whose data field
                // holds a JSON string here.
                val responseModel = ApiClient.getResponseModal(response.body())
                if (response.body() != null && responseModel.status) {
                    val jsonObj = JSONObject(responseModel.result.data)
                    // getJSONArray throws if the key is absent, so the response must include
                    // alloted_coupon_data even when the array is empty.
                    val jsonArray: JSONArray = jsonObj.getJSONArray("alloted_coupon_data")
                    // isNull is true both for a missing key and for an explicit JSON null. Either
                    // case leads to the generate-code branch.
                    if (!jsonObj.isNull("referral_code")) {
                        val refCode = jsonObj.getString("referral_code")
                        binding.tvGeneratedCoupon.text = refCode
                        binding.clGeneratedCoupon.visibility = View.VISIBLE
                        binding.ivCopyCodeOne.setOnClickListener {
                            val clipboard: ClipboardManager =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            val clip: ClipData = ClipData.newPlainText(
                                "label", jsonObj.getString(
                                    "referral_code"
                                )
                            )

                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(
                                this@ReferAndEarnActivity,
                                getString(R.string.copied_to_clipboard),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } else {
                        // Sharing stays off until a code exists, so the share text cannot go out
                        // without one.
                        binding.btnReferNow.setBackgroundResource(R.drawable.btn_disable)
                        binding.btnReferNow.isEnabled = false
                        binding.btnGenerateCode.visibility = View.VISIBLE
                        binding.btnGenerateCode.setOnClickListener {
                            // Blocks repeat taps while the request is in flight. It is re-enabled
                            // only after a failure or a refusal, because success hides the button.
                            binding.btnGenerateCode.isEnabled = false
                            // Because it cannot be cancelled, the dialog blocks the screen until a
                            // callback dismisses it, which every branch below does.
                            val progressDialog = ProgressDialog(this@ReferAndEarnActivity)
                            progressDialog.setMessage(getString(R.string.loading_please_wait))
                            progressDialog.setCanceledOnTouchOutside(false)
                            progressDialog.setCancelable(false)
                            progressDialog.show()
                            // This request is built through ApiClient directly, not through
                            // ApiServiceFactory as the first request is.
                            val call = ApiClient.getInstance()
                                .getClient(false)
                                .create(ApiInterface::class.java)
                                .generateReferralCode()
                            call.enqueue(object : Callback<String> {
                                override fun onFailure(call: Call<String>, t: Throwable) {
                                    progressDialog.dismiss()
                                    binding.btnGenerateCode.isEnabled = true
                                    Toast.makeText(
                                        this@ReferAndEarnActivity,
                                        getString(R.string.something_wrong_reload),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                // Runs for any HTTP response. Status codes are not checked here,
                                // so a null body or a false status both take the refusal branch.
                                override fun onResponse(call: Call<String>, response: Response<String>) {
                                    val responseModal = ApiClient.getResponseModal(response.body())
                                    // Here result.data is the code itself as a plain string,
                                    // unlike the first response, where data is a JSON object.
                                    if (response.body() != null && responseModal.status) {
                                        // Enables sharing and restores the red background, undoing
                                        // the steps taken when no code was found. The copy
                                        // listener set below then copies this new code from the
                                        // text view.
                                        binding.btnReferNow.isEnabled = true
                                        binding.btnGenerateCode.visibility = View.GONE
                                        binding.tvGeneratedCoupon.text =
                                            responseModal.result.data
                                        binding.clGeneratedCoupon.visibility = View.VISIBLE
                                        binding.btnReferNow.setBackgroundResource(
                                            R.drawable.btn_red
                                        )
                                        progressDialog.dismiss()
                                    } else {
                                        progressDialog.dismiss()
                                        binding.btnGenerateCode.isEnabled = true
                                        Toast.makeText(
                                            this@ReferAndEarnActivity,
                                            getString(R.string.something_wrong_reload),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            })
                        }
                    }
                    // Replaces the listener above: copies whatever code is currently displayed
                    binding.ivCopyCodeOne.setOnClickListener {
                        val clipboard: ClipboardManager =
                            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData = ClipData.newPlainText(
                            "label", binding.tvGeneratedCoupon
                                .text
                        )
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(
                            this@ReferAndEarnActivity, getString(R.string.copied_to_clipboard),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Index 0 is read as the coupon code and index 1 as the discount percentage,
                    // so a non-empty array must hold at least two entries. For example, ["ABC",
                    // 15] shows ABC and "15% OFF".
                    if (jsonArray.length() > 0) {
                        binding.clMyCoupon.visibility = View.VISIBLE
                        binding.tvCouponCode.text = jsonArray.get(0).toString()
                        binding.tvCouponDiscount.text =
                            jsonArray.get(1).toString() + "% OFF"
                        // Copies the coupon value from the array captured by this closure rather
                        // than the text view, so it matches what was fetched.
                        binding.ivCopyCode2.setOnClickListener {
                            val clipboard: ClipboardManager =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            val clip: ClipData =
                                ClipData.newPlainText("label", jsonArray.get(0).toString())
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(
                                this@ReferAndEarnActivity,
                                getString(R.string.copied_to_clipboard),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
        })
    }

    /**
     * closeActivity is exposed as a static method through JvmStatic and finishes the given
     * activity, the same action the back arrow takes.
     */
    companion object {
        @JvmStatic
        fun closeActivity(activity: ReferAndEarnActivity, view: View) = activity.finish()
    }
}
