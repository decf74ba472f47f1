package com.cyvilor.cmvip.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R

/**
 * Bottom-aligned dialog whose buttons pass the destination and coordinates to NavigationManager,
 * then dismiss.
 */
class MapDialog : BaseDialogFragment<ViewDataBinding>() {

    /**
     * Amap icon
     */
    private lateinit var amapTv:TextView

    /**
     * dialog cancel
     */
    private lateinit var cancelTv:TextView

    /**
     * baidu map icon
     */
    private lateinit var baiduMapTv:TextView

    /**
     * tencent Map icon
     */
    private lateinit var tencentMapTv:TextView

    /**
     * Create [MapDialog] holder only one in activity
     *
     * @param activity activity whose fragment manager is searched for an existing dialog
     * @param destination destination for navigation
     * @param longitude longitude for destination
     * @param latitude latitude for destination
     */
    companion object {
        fun newInstance(activity: AppCompatActivity,destination:String,longitude:String,latitude:String): MapDialog {
            // Reuses a dialog already registered under this tag and replaces its arguments;
            // otherwise creates a new one.
            var dialog:MapDialog? = activity.supportFragmentManager.findFragmentByTag(Companion::class.java.simpleName) as MapDialog?
            if(dialog == null){
                dialog = MapDialog()
            }
            // Coordinates stay strings and are passed through unparsed.
            val args = Bundle()
            args.putString("key_destination", destination)
            args.putString("key_longitude", longitude)
            args.putString("key_latitude", latitude)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Init view variables
     *
     * @param container root view
     */
    override fun initViews(container: View) {
        // A missing key yields null, and the listeners pass null on unchanged.
        val destination = arguments?.getString("key_destination")
        val longitude = arguments?.getString("key_longitude")
        val latitude = arguments?.getString("key_latitude")

        amapTv = container.findViewById(R.id.tvAmap)
        cancelTv = container.findViewById(R.id.tvCancel)
        baiduMapTv = container.findViewById(R.id.tvBaiduMap)
        tencentMapTv = container.findViewById(R.id.tvTencentMap)

        // Each listener holds this dialog so it can dismiss after handling its click.
        cancelTv.setOnClickListener(CancelClickListener(this))
        amapTv.setOnClickListener(AmapClickListener(this,destination,longitude,latitude))
        baiduMapTv.setOnClickListener(BaiduMapClickListener(this,destination,longitude,latitude))
        tencentMapTv.setOnClickListener(TencentMapClickListener(this,destination,longitude,latitude))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() {

    }

    override fun getLayoutId(): Int = R.layout.dialog_map

    /**
     * Anchors the dialog window to the bottom edge.
     */
    override fun getGravity(): Int  = Gravity.BOTTOM

}
