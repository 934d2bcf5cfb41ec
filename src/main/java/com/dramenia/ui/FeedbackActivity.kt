/*
 * Collects user feedback: a free-text body with a live character counter, a phone number, and a
 * category picked from a radio group. On submit the inputs are validated, packed into a
 * FeedbackRequest and passed to FeedbackViewModel. Whatever message the view model's feedback
 * stream posts is toasted, and then the screen closes. The feedbackType field carries the radio
 * choice to the submit handler. The feedbackDialog field keeps one contact dialog that is built on
 * first use and reused after that.
 */
package com.dramenia.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.util2.isPhoneNumber
import com.cs.wallpapers.yqsjbz.R
import com.app.ui.viewmodel.FeedbackViewModel
import com.prisanex.app.main.base.BaseVmActivity
import com.model.data.bean.FeedbackRequest
import app.data.network.model.DeviceInfo
import app.util2.BannerLoader
import lib.view.ext.DownloadDbHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.text.TextUtils
import app.util2.SpUtils
import app.util2.ToastUtils
import app.util2.VersionUtil

class FeedbackActivity : BaseVmActivity<FeedbackViewModel>() {

    /**
     * Null until showContactDialog first runs; after that the same Dialog instance is reused for
     * every later show.
     */
    private var feedbackDialog: Dialog? = null
    /**
     * Category code sent with the request: 1, 2, 3 or 99 from onTypeChecked. It stays 1 until the
     * user picks another option.
     */
    private var feedbackType = 1
    override fun setLayoutId() = R.layout.libadfiles_activity_feedback
    override fun initData() {}

    override fun initView( savedInstanceState: Bundle?) {
        // Stores true under both keys every time this screen builds its views.
        SpUtils.put("isFirst",true)
        SpUtils.put("isFirst1",true)
        var bannerContainer:RelativeLayout = findViewById(R.id.yhuf_mlrfrnx)
        BannerLoader.load(this@FeedbackActivity,bannerContainer)
        BannerLoader.setEnabled(this@FeedbackActivity,false)

        // A later call in this method sets another listener on the same image and replaces this
        // one; both handlers only call finish.
        findViewById<ImageView>(R.id.qwzio_tplva).setOnClickListener { v -> onBackClick(v) }

        // The default title is set first so that a missing, null or empty "feedbackTitle" extra
        // still leaves a title; a non-empty extra replaces it below.
        findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text = "意见反馈"
        val title = intent?.getStringExtra("feedbackTitle")
        if(title.isNullOrEmpty()){
            findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text = "意见反馈"
        }else{
            findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text = title
        }
        var contentEdit =  findViewById<EditText>(R.id.vlftz_xijbew_lgry)
        contentEdit.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The limit check uses the raw, untrimmed length, so spaces count. Once the field
                // holds 200 or more characters, every further edit shows the toast again. This
                // code only warns; it does not cut the text.
                if (findViewById<EditText>(R.id.vlftz_xijbew_lgry).getText().length >=200){
                    ToastUtils.showToast("已达到最大输入限制")
                }
                // The counter counts trimmed text, so "  ab " shows "2/200" and blank text "0/200".
                var content = findViewById<EditText>(R.id.vlftz_xijbew_lgry).getText().toString().trim()
                if(content.isNotEmpty()){
                    findViewById<TextView>(R.id.jwtbszk_qgsrfym_iewsqg).text = "${content.length}/200"
                } else {
                    findViewById<TextView>(R.id.jwtbszk_qgsrfym_iewsqg).text = "0/200"
                }
            }
            override fun afterTextChanged(s: Editable) {

            }
        });
        var phoneEdit =  findViewById<EditText>(R.id.yighedh_htygkm_bplpb)
        // All three callbacks are empty, so this watcher reacts to nothing.
        phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {

            }
        });

        findViewById<RadioGroup>(R.id.sthms_dvgvbz_lfduedb)
            .setOnCheckedChangeListener { group, checkedId -> onTypeChecked(group, checkedId) }
        // Replaces the back listener set above; the visible behaviour is unchanged because
        // onFinishClick also just finishes.
        findViewById<ImageView>(R.id.qwzio_tplva).setOnClickListener(View.OnClickListener { v -> onFinishClick(v) })
        findViewById<TextView>(R.id.cbjf_asicohm_jcstuu)
            .setOnClickListener(View.OnClickListener { v -> onSubmitClick(v) })
        findViewById<TextView>(R.id.aiadegp_jphjdg_yvuj).setOnClickListener(View.OnClickListener { v ->
            onContactClick(
                v
            )
        })
    }

    fun onTypeChecked(group: RadioGroup?, checkedId: Int) {
        // Each branch sets the code and tints the chosen option red and the other three white, so
        // exactly one option looks selected. An unknown id falls to else and leaves both the code
        // and the colours unchanged.
        when (checkedId) {
            R.id.ijkfx_xfrpwl_akxgdth -> {
                feedbackType = 1
                DownloadDbHelper.tintBackground(findViewById(R.id.ijkfx_xfrpwl_akxgdth), resources.getColor(R.color.red))
                DownloadDbHelper.tintBackground(findViewById(R.id.rbqcgzz_gudbx_qfst), resources.getColor(R.color.white))
                DownloadDbHelper.tintBackground(findViewById(R.id.dymgg_iqxn), resources.getColor(R.color.white))
                DownloadDbHelper.tintBackground(findViewById(R.id.whnukk_dwcdzmn), resources.getColor(R.color.white))
            }
            R.id.rbqcgzz_gudbx_qfst -> {
                feedbackType = 2
                DownloadDbHelper.tintBackground(findViewById(R.id.ijkfx_xfrpwl_akxgdth), resources.getColor(R.color.white))
                DownloadDbHelper.tintBackground(findViewById(R.id.rbqcgzz_gudbx_qfst), resources.getColor(R.color.red))
                DownloadDbHelper.tintBackground(findViewById(R.id.dymgg_iqxn), resources.getColor(R.color.white))
                DownloadDbHelper.tintBackground(findViewById(R.id.whnukk_dwcdzmn), resources.getColor(R.color.white))
            }
            R.id.dymgg_iqxn -> {
                feedbackType = 3
                DownloadDbHelper.tintBackground(findViewById(R.id.ijkfx_xfrpwl_akxgdth), resources.getColor(R.color.white))
                DownloadDbHelper.tintBackground(findViewById(R.id.rbqcgzz_gudbx_qfst), resources.getColor(R.color.white))
                DownloadDbHelper.tintBackground(findViewById(R.id.dymgg_iqxn), resources.getColor(R.color.red))
                DownloadDbHelper.tintBackground(findViewById(R.id.whnukk_dwcdzmn), resources.getColor(R.color.white))
            }
            R.id.whnukk_dwcdzmn -> {
                feedbackType = 99
                DownloadDbHelper.tintBackground(findViewById(R.id.ijkfx_xfrpwl_akxgdth), resources.getColor(R.color.white))
                DownloadDbHelper.tintBackground(findViewById(R.id.rbqcgzz_gudbx_qfst), resources.getColor(R.color.white))
                DownloadDbHelper.tintBackground(findViewById(R.id.dymgg_iqxn), resources.getColor(R.color.white))
                DownloadDbHelper.tintBackground(findViewById(R.id.whnukk_dwcdzmn), resources.getColor(R.color.red))
            }
            else -> {}
        }
    }

    fun onBackClick(view: View?) {
        this.finish()
    }

    /**
     * 关闭页面的点击事件
     * @param view
     */
    fun onFinishClick(view: View?) {
        this.finish()
    }

    /**
     * 提交按钮点击事件
     * @param view
     */
    fun onSubmitClick(view: View?) {
        // The raw text, untrimmed, must be exactly 11 characters and also pass isPhoneNumber. For
        // example, a 10-digit entry fails on length before isPhoneNumber is called.
        if ((findViewById<EditText>(R.id.yighedh_htygkm_bplpb).getText().toString().length != 11) || !isPhoneNumber(findViewById<EditText>(R.id.yighedh_htygkm_bplpb).getText().toString())) {
            ToastUtils.showToast("请输入正确的手机号码")
            return
        }
        // Trimming drops every char up to ' ' (spaces and control characters), so a body of only
        // blanks counts as empty. Because the phone check above already passed, only the content
        // test can fail here in practice.
        if ((TextUtils.isEmpty(findViewById<EditText>(R.id.vlftz_xijbew_lgry).getText().toString().trim { it <= ' ' })) || TextUtils.isEmpty(
                findViewById<EditText>(R.id.yighedh_htygkm_bplpb).getText().toString().trim { it <= ' ' })|| (findViewById<EditText>(R.id.yighedh_htygkm_bplpb).getText().toString().length != 11)
        ) {
            ToastUtils.showToast("反馈内容或者联系人不能为空")
            return
        }
        // The request takes the trimmed content and phone text and the last category chosen.
        // Submitting does not close the screen; that happens only when the view model posts a
        // result to onResultMessage.
        val request = FeedbackRequest()
        request.appSource = "yqsjbz"
        request.appVersion = VersionUtil.versionName
        request.deviceId = DeviceInfo.getDeviceId()
        request.content = findViewById<EditText>(R.id.vlftz_xijbew_lgry).getText().toString().trim { it <= ' ' }
        request.contactInformation = findViewById<EditText>(R.id.yighedh_htygkm_bplpb).getText().toString().trim { it <= ' ' }
        request.feedbackType = feedbackType
        viewModel.submitFeedback(request)
    }

    /**
     * 复制客服联系方式的点击事件
     * @param v
     */
    fun onCopyClick(v: View?) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Copies a fixed text rather than anything read from the dialog's views.
        val clip = ClipData.newPlainText("Label", "123456789")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * 联系客服的点击事件
     * @param view
     */
    fun onContactClick(view: View?) {
        showContactDialog()
    }

    /**
     * 客服联系方式弹窗的关闭点击事件
     * @param view
     */
    fun onDismissClick(view: View?) {
        // Only the dialog's own close button calls this, so the dialog already exists whenever it
        // runs.
        feedbackDialog!!.dismiss()
    }

    fun showContactDialog() {
        // The dialog is created once. The content view is set and both listeners are rebound on
        // every call, so the buttons always point at the current layout.
        if (feedbackDialog == null) {
            feedbackDialog = Dialog(this, R.style.DialogTheme)
        }
        feedbackDialog!!.setContentView(R.layout.libadfiles_dialog_contact_info)
        feedbackDialog!!.findViewById<View>(R.id.txj_gezvsrldw_nnph).setOnClickListener(View.OnClickListener { v ->
            onDismissClick(
                v
            )
        })
        feedbackDialog!!.findViewById<View>(R.id.xrtudb_drwdy_vkvpmg).setOnClickListener(View.OnClickListener { v ->
            onCopyClick(
                v
            )
        })
        // A tap outside the dialog cancels it, in addition to the close button.
        feedbackDialog!!.setCanceledOnTouchOutside(true)
        feedbackDialog!!.show()
    }

    /**
     * Every posted string is shown and then ends the activity, whatever its text says.
     */
    fun onResultMessage(it: String) {
        ToastUtils.showToast(it)
        this.finish()
    }

    override fun createViewModel(): FeedbackViewModel {
        // Koin resolves the view model with no qualifier and no parameters.
        return getViewModel(clazz = FeedbackViewModel::class, qualifier = null, parameters = null)
    }

    override fun observeData() {
        // The observer is tied to this activity's lifecycle, so each value it receives leads to
        // onResultMessage, which shows the message and closes the screen.
        viewModel.feedback.observe(this) { it ->
            onResultMessage(it)
        }
    }
}
