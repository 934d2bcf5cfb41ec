/*
 * Shows a full-screen, top-aligned dialog that explains why a permission is needed, choosing its
 * title, message and icon from the type given at construction. Window setup happens in onCreate,
 * and the texts are filled in again each time show() runs.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cs.wallpapers.yqsjbz.R

class RewardAdListener(mContext: Context, val type: Int) :Dialog(mContext){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zwa_uimtms)
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))

        // The window spans the whole screen in both directions, so the layout itself decides where
        // its content sits.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        window!!.setGravity(Gravity.TOP)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        super.show()
        // Views are looked up only after super.show(), because Dialog runs onCreate and sets the
        // content view during its first show. A type outside 1 to 4 keeps the layout's default
        // texts and icon.
        when(type){
            3->{
                findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text = "位置权限使用说明";
                findViewById<TextView>(R.id.lexcfwa_fsoshy).text = "基于您的位置信息提供当地天气信息，请开启";
                findViewById<ImageView>(R.id.ybgf_idgg_tegzz).setImageResource(R.mipmap.yolflnwd);
            }
            2,4->{
                findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text = "存储权限使用说明";
                findViewById<TextView>(R.id.lexcfwa_fsoshy).text = "需要访问您的“存储权限”，提供全面的管理文件服务，请开启权限";
                findViewById<ImageView>(R.id.ybgf_idgg_tegzz).setImageResource(R.mipmap.viuva);
            }
            1->{
                findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text = "相机权限使用说明";
                findViewById<TextView>(R.id.lexcfwa_fsoshy).text = "用于拍摄图片和视频，请开启权限，方便您继续使用功能";
                findViewById<ImageView>(R.id.ybgf_idgg_tegzz).setImageResource(R.mipmap.idggszj);
            }
        }
    }
}
