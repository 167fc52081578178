/*
 * Shows the home screen as a six-item grid that leads to the collage, gallery, rate and share
 * features, with a full-screen ad placed in front of the first four items. When the view is
 * created, a mediation setting read from shared preferences decides which ad wrapper is built and
 * stored in full_ad. A tap on items 0 to 3 either shows that ad, if it has loaded, or starts the
 * destination activity at once. When the ad is shown, the destination is stored as a code in
 * pendingAction, and the ad's close callback loads a new ad and then starts the matching activity.
 * The fragment also builds GalleryFinal picker configurations and a result callback that sends the
 * first picked photo's path on to OneCollageFrame.
 */
package com.lanvanor.TextPhotoEditor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lanvanor.TextPhotoEditor.AdUnit.Constant_ad;
import com.lanvanor.TextPhotoEditor.AdUnit.Custom_Admob_Full_Ad;
import com.lanvanor.TextPhotoEditor.AdUnit.Custom_Fb_full_ad;
import com.lanvanor.TextPhotoEditor.AdUnit.SharePrefUtils;
import com.lanvanor.TextPhotoEditor.collage.OneCollageFrame;
import com.lanvanor.TextPhotoEditor.collage.OneCollageGrid;
import com.lanvanor.TextPhotoEditor.gellery_action.GlideImageLoader;
import com.lanvanor.TextPhotoEditor.gellery_action.GlidePauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TabOneFragmentHomeActivity extends Fragment {

    /**
     * Holds the destination code for the ad currently on screen. Each tap sets it just before
     * calling show, and onAdClosed reads it, so the value that is set decides which activity opens
     * once the ad is dismissed.
     */
    int pendingAction = 0;                  //0  none
    //1  one collage grid
    //2  photo collage
    //3  gallery
    //4  gallery webview

    GridView gridView;

    /**
     * These two arrays run in parallel with the grid positions: entry i labels and illustrates
     * cell i, and the click switch below uses the same index i to choose an action.
     */
    private String[] image_name = {"One Alpha", "Alpha Collage", "My Creation", "Gallery", "Rate", "Share"};
    private Integer[] image_orignal = {R.drawable.ic_one_frame, R.drawable.ic_home_collage, R.drawable.ic_home_gallery, R.drawable.gallary_1,
            R.drawable.ic_home_ratenow, R.drawable.share1};

    Integer shortDelay, mediumDelay, longDelay;
    AdepterForMainScreenItem adapter;

    /**
     * These picker configurations and loaders are built once in onCreate and kept for the whole
     * life of the fragment.
     */
    FunctionConfig cameraConfig;
    FunctionConfig galleryConfig;
    FunctionConfig cropConfig;
    ImageLoader imageLoader;
    ThemeConfig themeConfig;
    GlidePauseOnScrollListener scrollListener;
    /**
     * Holds the most recent picker result. It is cleared before each new result is copied in, so
     * it never mixes photos from two separate selections.
     */
    private List<PhotoInfo> mPhotoList;//for photo selection

    /**
     * Sent unchanged as the "Position" extra when a picked photo is forwarded to OneCollageFrame.
     */
    Integer position;

    /**
     * Declared as Object so it can hold either ad wrapper. Every use checks instanceof before
     * casting, so if the stored type does not match the current mediation value, a tap on items 0
     * to 3 does nothing.
     */
    private Object full_ad;
    // "0" means admob, anything else means fb
    private String mediation;
    /**
     * A single field that the click handler and both close callbacks reuse for whichever
     * destination they start.
     */
    Intent nextIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so every configuration and the photo list exist before the
        // grid can be tapped.
        super.onCreate(savedInstanceState);

        shortDelay = 500;
        mediumDelay = 1000;
        longDelay = 2000;

        // The background drawable serves as both the edit texture and the preview background, and
        // the checkmark for selected items is black.
        themeConfig = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getActivity().getResources().getDrawable(R.drawable.background_image))
                .setPreviewBg(getActivity().getResources().getDrawable(R.drawable.background_image))
                .setTitleBarTextColor(R.color.transpent)
                .setCropControlColor(R.color.transpent)
                .setTitleBarBgColor(R.color.transpent)
                .setTitleBarTextColor(R.color.white)
                .setIconFolderArrow(R.color.transpent)
                .setCheckSelectedColor(Color.BLACK)
                .build();


        imageLoader = new GlideImageLoader();
        scrollListener = new GlidePauseOnScrollListener(false, true);


        // Camera is turned off here while editing, crop, rotate and preview are on, and source
        // replacement is off for both crop and rotate.
        cropConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setCropReplaceSource(false)
                .setRotateReplaceSource(false)
                .setForceCrop(false)
                .build();

        // Same settings as galleryConfig below: camera, edit, rotate and preview on, crop not
        // forced.
        cameraConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setRotateReplaceSource(false)
                .setForceCrop(false)
                .build();

        galleryConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setRotateReplaceSource(false)
                .setForceCrop(false)
                .build();

        mPhotoList = new ArrayList<PhotoInfo>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.one_tab_fragment_home_activity, container, false);

        // Read each time the view is created. If the key is missing, the default "0" routes
        // everything through the AdMob wrapper.
        mediation = SharePrefUtils.getString(Constant_ad.MEDIATION, "0");

        // Starts the ad load before the grid is set up, so the ad has as much time as possible to
        // finish loading before the first tap.
        if (mediation.equals("0")) {
            load_admob_full_ad();
        } else {
            load_fb_full_ad();
        }
        gridView = rootView.findViewById(R.id.gridViewOfOne);
        // The adapter receives the parallel label and drawable arrays, so grid cell i shows
        // image_name[i] and image_orignal[i].
        adapter = new AdepterForMainScreenItem(getActivity(), image_name, image_orignal);
        if (adapter != null)
            gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the grid position: 0 opens OneCollageGrid, 1 PhotoCollageActivity, 2
                // GalleryActivity, 3 GalleryWebViewActivity, 4 the store listing, and 5 the share
                // dialog.
                switch (i) {
                    case 0:
                        if (mediation.equals("0")) {
                            // If the ad has loaded, navigation is deferred to onAdClosed. If it
                            // has not, the destination starts at once and no ad is shown.
                            if (full_ad instanceof Custom_Admob_Full_Ad) {
                                Custom_Admob_Full_Ad admob_full_ad = (Custom_Admob_Full_Ad) full_ad;
                                if (admob_full_ad.isLoaded()) {
                                    // This must be set before show, because the close callback
                                    // reads it to pick the destination.
                                    pendingAction = 1;
                                    admob_full_ad.show_admob_full_Ad(getActivity());

                                } else {
                                    nextIntent = new Intent(getActivity(), OneCollageGrid.class);
                                    startActivity(nextIntent);
                                }
                            }
                        } else {
                            if (full_ad instanceof Custom_Fb_full_ad) {
                                Custom_Fb_full_ad fb_full_ad = (Custom_Fb_full_ad) full_ad;
                                if (fb_full_ad.isLoaded()) {
                                    pendingAction = 1;
                                    fb_full_ad.show_fb_full_Ad(getActivity());

                                } else {
                                    nextIntent = new Intent(getActivity(), OneCollageGrid.class);
                                    startActivity(nextIntent);
                                }
                            }
                        }
                        break;
                    // Same ad gate as case 0, using code 2 for PhotoCollageActivity.
                    case 1:
                        if (mediation.equals("0")) {
                            if (full_ad instanceof Custom_Admob_Full_Ad) {
                                Custom_Admob_Full_Ad admob_full_ad = (Custom_Admob_Full_Ad) full_ad;

                                if (admob_full_ad.isLoaded()) {
                                    pendingAction = 2;
                                    admob_full_ad.show_admob_full_Ad(getActivity());

                                } else {
                                    nextIntent = new Intent(getActivity(), PhotoCollageActivity.class);
                                    startActivity(nextIntent);
                                }
                            }
                        } else {
                            if (full_ad instanceof Custom_Fb_full_ad) {
                                Custom_Fb_full_ad fb_full_ad = (Custom_Fb_full_ad) full_ad;

                                if (fb_full_ad.isLoaded()) {
                                    pendingAction = 2;
                                    fb_full_ad.show_fb_full_Ad(getActivity());

                                } else {
                                    nextIntent = new Intent(getActivity(), PhotoCollageActivity.class);
                                    startActivity(nextIntent);
                                }
                            }
                        }
                        break;


                    // Same ad gate, using code 3 for GalleryActivity.
                    case 2:
                        if (mediation.equals("0")) {
                            if (full_ad instanceof Custom_Admob_Full_Ad) {
                                Custom_Admob_Full_Ad admob_full_ad = (Custom_Admob_Full_Ad) full_ad;

                                if (admob_full_ad.isLoaded()) {
                                    pendingAction = 3;
                                    admob_full_ad.show_admob_full_Ad(getActivity());

                                } else {
                                    nextIntent = new Intent(getActivity(), GalleryActivity.class);
                                    startActivity(nextIntent);
                                }
                            }
                        } else {
                            if (full_ad instanceof Custom_Fb_full_ad) {
                                Custom_Fb_full_ad fb_full_ad = (Custom_Fb_full_ad) full_ad;

                                if (fb_full_ad.isLoaded()) {
                                    pendingAction = 3;
                                    fb_full_ad.show_fb_full_Ad(getActivity());

                                } else {
                                    nextIntent = new Intent(getActivity(), GalleryActivity.class);
                                    startActivity(nextIntent);
                                }
                            }
                        }
                        break;
                    // Same ad gate, using code 4 for GalleryWebViewActivity.
                    case 3:
                        if (mediation.equals("0")) {
                            if (full_ad instanceof Custom_Admob_Full_Ad) {
                                Custom_Admob_Full_Ad admob_full_ad = (Custom_Admob_Full_Ad) full_ad;
                                if (admob_full_ad.isLoaded()) {
                                    pendingAction = 4;
                                    admob_full_ad.show_admob_full_Ad(getActivity());

                                } else {
                                    nextIntent = new Intent(getActivity(), GalleryWebViewActivity.class);
                                    startActivity(nextIntent);
                                }
                            }
                        } else {
                            if (full_ad instanceof Custom_Fb_full_ad) {
                                Custom_Fb_full_ad fb_full_ad = (Custom_Fb_full_ad) full_ad;
                                if (fb_full_ad.isLoaded()) {
                                    pendingAction = 4;
                                    fb_full_ad.show_fb_full_Ad(getActivity());

                                } else {
                                    nextIntent = new Intent(getContext(), GalleryWebViewActivity.class);
                                    startActivity(nextIntent);
                                }
                            }
                        }
                        break;

                    case 4:
                        // Tries the market: scheme first. If no installed app handles it,
                        // startActivity throws ActivityNotFoundException and the catch opens the
                        // same listing through the web URL instead.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                        }
                        break;

                    case 5:
                        share_dialog();
                        break;

                }


            }
        });

        return rootView;
    }


    /**
     * Builds a confirmation dialog with no title bar. "Yes" sends a plain-text share and closes
     * the dialog, and "No" cancels it.
     */
    private void share_dialog() {


        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the back key close the dialog in addition to the "No" button.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.share_dailog);

        TextView txtNo = dialog.findViewById(R.id.txtNoExit);
        TextView txtYes = dialog.findViewById(R.id.txtYesExit);


        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Asks that the activity chosen to receive the share be cleared from the task when
                // the task is reset.
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT,
                        "Title Of The Post");
                // The shared text is the share_text string resource, a newline, and a Play Store
                // link built from the running package name, so the link always points at this
                // app's own listing.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\n " + "https://play.google.com/store/apps/details?id=" + getContext().getPackageName());

                // The chooser lets the user pick the app that receives the share. The dialog is
                // dismissed right after the chooser is launched.
                startActivity(Intent.createChooser(share, "Share link!"));
                dialog.dismiss();
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();

    }


    /**
     * Puts a fresh Facebook wrapper into full_ad, replacing any earlier one, attaches the
     * listener, and then requests a load. The listener has to be set before reload, so callbacks
     * from that load are not missed.
     */
    public void load_fb_full_ad() {
        full_ad = new Custom_Fb_full_ad();
        final Custom_Fb_full_ad fb_full_ad = (Custom_Fb_full_ad) full_ad;

        fb_full_ad.setMyNativeAdListener(new Custom_Fb_full_ad.MyAdViewAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

                // Reloads before navigating, so that by the time the user returns a new ad can
                // already be loading in full_ad.
                load_fb_full_ad();
                // Example: a tap on item 1 while the ad has loaded sets pendingAction to 2. When
                // the ad is closed, this chain reaches the second branch and starts
                // PhotoCollageActivity. Any value other than 1 to 4 starts nothing.
                if (pendingAction == 1) {

                    nextIntent = new Intent(getActivity(), OneCollageGrid.class);
                    startActivity(nextIntent);
                } else if (pendingAction == 2) {

                    nextIntent = new Intent(getActivity(), PhotoCollageActivity.class);
                    startActivity(nextIntent);


                } else if (pendingAction == 3) {

                    nextIntent = new Intent(getActivity(), GalleryActivity.class);
                    startActivity(nextIntent);

                } else if (pendingAction == 4) {


                    nextIntent = new Intent(getContext(), GalleryWebViewActivity.class);
                    startActivity(nextIntent);
                }


            }


            @Override
            public void onAdFailedToLoad() {

            }


            @Override
            public void onAdLeftApplication() {

            }


        });

        fb_full_ad.reload_fb_full_Ad(getActivity());
    }

    /**
     * AdMob counterpart of load_fb_full_ad. It replaces full_ad, attaches the listener, requests a
     * load, and on close loads a new ad and starts the destination stored in pendingAction.
     */
    public void load_admob_full_ad() {
        full_ad = new Custom_Admob_Full_Ad();
        final Custom_Admob_Full_Ad admob_full_ad = (Custom_Admob_Full_Ad) full_ad;

        admob_full_ad.setMyNativeAdListener(new Custom_Admob_Full_Ad.MyAdViewAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

                // Loads the next ad first, so it is preloaded for the next gated tap, and then
                // dispatches on pendingAction in the same way as the Facebook listener.
                load_admob_full_ad();
                if (pendingAction == 1) {

                    nextIntent = new Intent(getActivity(), OneCollageGrid.class);
                    startActivity(nextIntent);
                } else if (pendingAction == 2) {

                    nextIntent = new Intent(getActivity(), PhotoCollageActivity.class);
                    startActivity(nextIntent);


                } else if (pendingAction == 3) {

                    nextIntent = new Intent(getActivity(), GalleryActivity.class);
                    startActivity(nextIntent);

                } else if (pendingAction == 4) {


                    nextIntent = new Intent(getContext(), GalleryWebViewActivity.class);
                    startActivity(nextIntent);
                }


            }


            @Override
            public void onAdFailedToLoad() {

            }


            @Override
            public void onAdLeftApplication() {

            }


        });

        admob_full_ad.reload_admob_full_Ad(getActivity());
    }

    /**
     * Picker result handler. On success it copies the result into mPhotoList and opens
     * OneCollageFrame with the first photo's path and the current position. On failure it shows
     * the picker's error message as a toast.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result list skips navigation entirely.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // Only the first selected photo is used, and any further photos in the result are
                // ignored.
                String path = mPhotoList.get(0).getPhotoPath();
                Intent i = new Intent(getContext(), OneCollageFrame.class);
                i.putExtra("Position", position);
                i.putExtra("Path", path);
                startActivity(i);
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
