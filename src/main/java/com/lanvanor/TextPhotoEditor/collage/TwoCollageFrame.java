/*
 * Builds a two-photo collage screen. onCreate inflates one of ten frame layouts chosen by the
 * "Position" extra, copies the photos named in the "Path" extra into two fixed temp JPEG files on
 * a background thread, and shows them in two zoomable slots over a blurred background. A long
 * press on a slot offers to edit, replace, blur into the background, hide or rotate that photo.
 * Four bottom cards either switch between background, overlay and sticker pickers shown in two
 * shared grids, or open the text screen, whose result becomes a sticker. The temp files are the
 * state everything shares: the initial copy, gallery picks and filter results overwrite them, and
 * the slots, the Edit option and the blur read them back. Saving draws the collage layout into a
 * bitmap and writes a timestamped JPEG; save and share first try a preloaded interstitial, and
 * saveOnAdClose tells the ad's close handler whether to continue into nextActivity.
 */
package com.lanvanor.TextPhotoEditor.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.io.FileUtils;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.InterstitialAd;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.lanvanor.TextPhotoEditor.AdUnit.Constant_ad;
import com.lanvanor.TextPhotoEditor.AdUnit.Custom_Admob_Full_Ad;
import com.lanvanor.TextPhotoEditor.AdUnit.Custom_Banner_Ad;
import com.lanvanor.TextPhotoEditor.AdUnit.Custom_Fb_full_ad;
import com.lanvanor.TextPhotoEditor.AdUnit.SharePrefUtils;
import com.lanvanor.TextPhotoEditor.R;
import com.lanvanor.TextPhotoEditor.ShareActivitySingle;
import com.lanvanor.TextPhotoEditor.TextFormatActivity;
import com.lanvanor.TextPhotoEditor.bost.AllStaticData;
import com.lanvanor.TextPhotoEditor.bost.ArrayListForCheckBOSTCatagory;
import com.lanvanor.TextPhotoEditor.bost.ArrayListForCheckBOSTItem;
import com.lanvanor.TextPhotoEditor.bost.ImageAdepterForBOSTCatagory;
import com.lanvanor.TextPhotoEditor.bost.ImageAdepterForBOSTItem;
import com.lanvanor.TextPhotoEditor.edit.FilterActivity;
import com.lanvanor.TextPhotoEditor.gellery_action.GlideImageLoader;
import com.lanvanor.TextPhotoEditor.gellery_action.GlidePauseOnScrollListener;
import com.lanvanor.TextPhotoEditor.new_sticker.StickerView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Holds the whole editor state in fields shared by its listeners, so handlers registered in
 * onCreate and ClickBost read whichever views and lists are current when they fire. As a
 * ColorPickerDialogListener it receives the colour chosen from the background picker in
 * onColorSelected.
 */
public class TwoCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    /**
     * Id passed to ColorPickerDialogFragment.newInstance for the only colour picker this activity
     * opens, from background category 1.
     */
    private static final int DIALOG_ID = 0;
    /**
     * initilizeVariables binds these fields on each onCreate.
     */
    private ImageView back, Overlay;
    /**
     * Unselect cards three and four open the sticker tool and the text screen; their select
     * counterparts are declared further down with the other cards.
     */
    LinearLayout unselectCard3, unselectCard4;
    ImageLoader imageLoader;
    CoreConfig coreConfig;
    /**
     * Source paths from the "Path" extra, read in onCreate before the copy task starts. Each entry
     * i is copied to tempImagePaths[i], so the array is expected to hold one or two paths.
     */
    String[] imagePaths;
    FrameLayout stickerLayout, textLayout;
    ImageView imageWithoutTextSticker, imageWithTextSticker, imageWithoutTextBackground, imageWithTextBackground, imageWithoutTextOverlay, imageWithTextOverlay;
    Animation backgroundAnimation, overlayAnimation, stickerAnimation, textAnimation, pageAnimation, frameAnimation;
    /**
     * Display height in pixels, taken once in onCreate and used by dispatchTouchEvent to map a
     * touch into stickerLayout's coordinates.
     */
    int screenHeight;
    SubsamplingScaleImageView mainImage1;
    private RelativeLayout adContainer;
    SubsamplingScaleImageView mainImage2;
    /**
     * Gallery request codes for slot one and slot two, set to 1000 and 2000 in onCreate.
     * mOnHanlderResultCallback compares the returned code against them to decide which temp file
     * and view to update.
     */
    Integer requestCode1;
    private Custom_Banner_Ad customBannerAd;
    Integer requestCode2;
    /**
     * Root of the composed collage: viewToBitmap renders it when saving, and its height and width
     * are passed to each sticker picked from the grid.
     */
    RelativeLayout fullImageLayout;
    /**
     * Holds either a Custom_Admob_Full_Ad or a Custom_Fb_full_ad, depending on mediation. Callers
     * test it with instanceof before casting, and each ad close replaces it with a fresh instance
     * that starts loading.
     */
    private Object full_ad;

    /**
     * processLayout carries the spinning gears shown while the initial photos are copied and
     * loaded; setImageOnImageView shows it and its image listener hides it.
     */
    RelativeLayout backgroundLayout, filterLayout, processLayout;
    /**
     * Layer filled with AllStaticData.BackgroundImage in onCreate; a tap on it clears sticker
     * focus.
     */
    ImageView backgroundBlurLayer;
    /**
     * initilizeVariables binds these fields too.
     */
    private ImageView img_select1, img_select2, img_blur;
    FunctionConfig functionConfig;
    /**
     * Request code for picking a background photo. It differs from 1000 and 2000, and only
     * mOnHanlderResultCallbackForBG acts on it.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;

    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * Scratch holders reused by the loaders below: each loop pass makes a new object, adds it to a
     * list and leaves the field pointing at the last one.
     */
    ArrayListForCheckBOSTCatagory backgroundCategories, overlayCategories, stickerCategories;
    ArrayListForCheckBOSTItem backgroundItem, overlayItem, stickerItem;
    Toolbar toolbar;
    ImageView bigGearImage, smallGearImage;

    /**
     * Each tool has a select card, shown while that tool's grid is open, and an unselect card,
     * shown otherwise. The handlers in ClickBost swap the pair and hide the other select cards.
     */
    LinearLayout selectCard1, selectCard2, selectCard3, selectCard4;
    LinearLayout unselectCard1, unselectCard2;


    /**
     * Ten frame layouts indexed by the "Position" extra, 0 to 9, with 0 when the extra is absent.
     * Each layout must carry every id that initilizeVariables looks up.
     */
    public Integer[] mLayoutFrame = new Integer[]{
            R.layout.two_collage_frame1,
            R.layout.two_collage_frame2,
            R.layout.two_collage_frame3,
            R.layout.two_collage_frame4,
            R.layout.two_collage_frame5,
            R.layout.two_collage_frame6,
            R.layout.two_collage_frame7,
            R.layout.two_collage_frame8,
            R.layout.two_collage_frame9,
            R.layout.two_collage_frame10,
    };
    /**
     * Colour chosen in onColorSelected, kept together with colorBackgroundSet; choosing a
     * background photo from the gallery sets the flag back to false.
     */
    int backgroundColor = 0;
    Boolean colorBackgroundSet = false;
    /**
     * onBackPressed opens the save dialog only while this is false.
     */
    Boolean saved = false;
    /**
     * Closing the interstitial saves and moves on only when save or share showed it. The ad shown
     * once the photos load leaves the user editing.
     */
    Boolean saveOnAdClose = false;
    /**
     * Lists behind the category and item grids, in pairs for LoadCatagoryAndItemBackground,
     * LoadCatagoryAndItemOverlay and LoadCatagoryAndItemSticker. The adapters keep these same
     * lists, so clearing one empties what its grid shows. onResume, onPause and the text result
     * therefore clear all six and hide both grids at the same time.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();

    /**
     * Set to the IDText view of the last category cell tapped in any of the three pickers.
     */
    TextView selectedIdText;
    /**
     * Working copies of the two photos, IMG1 and IMG2, in a hidden folder on external storage.
     * Index 0 belongs to slot one and index 1 to slot two. The initial copy, gallery picks and
     * filter results all overwrite these files, and the views, the blur and the Edit option all
     * read from them, so a file and its slot must be kept in step.
     */
    String[] tempImagePaths = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2" + ".jpeg"};

    /**
     * Every StickerView added to stickerLayout, whether from the sticker grid or the text screen;
     * each one removes itself through its delete listener. resetStickersFocus and
     * dispatchTouchEvent walk this list.
     */
    List<StickerView> stickerViews = new ArrayList<>();
    ThemeConfig themeConfig;
    /**
     * Handles a gallery pick for either photo slot. The request code selects the slot, the picked
     * file is decoded and written as a quality-100 JPEG over that slot's temp file, and the slot's
     * placeholder is swapped for the zoomable view reloaded from that path. Because the picture
     * always passes through the temp file, Edit and blur later work on the replacement photo.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // openGallerySingle returns one photo, so only element 0 is read.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String photoPath = mPhotoList.get(0).getPhotoPath();
            // requestCode1 is an Integer, so the comparison unboxes it; both codes are set in
            // onCreate before any gallery can open.
            if (reqeustCode == requestCode1) {
                if (resultList != null) {
                    Bitmap bm = BitmapFactory.decodeFile(photoPath);
                    // mkdir creates only the last folder, so this relies on the external storage
                    // root already existing.
                    String fpath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File dir = new File(fpath);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File f = new File(fpath + File.separator + "IMG1" + ".jpeg");
                    FileOutputStream fileOutputStream = null;
                    try {
                        // If the temp file cannot be opened, the callback returns and the slot is
                        // left unchanged.
                        fileOutputStream = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    // The decoded bitmap is re-encoded rather than copied, so whatever the decoder
                    // reads ends up as JPEG at the temp path.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select1.setVisibility(View.GONE);
                    mainImage1.setVisibility(View.VISIBLE);
                    // recycle drops the previously decoded image and its tiles before the same
                    // path is loaded again with its new contents.
                    mainImage1.recycle();
                    mainImage1.setImage(ImageSource.uri(tempImagePaths[0]));
                }
            } else if (reqeustCode == requestCode2) {
                Bitmap bm = BitmapFactory.decodeFile(photoPath);
                String fpath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File dir = new File(fpath);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File f = new File(fpath + File.separator + "IMG2" + ".jpeg");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(f);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                img_select2.setVisibility(View.GONE);
                mainImage2.setVisibility(View.VISIBLE);
                mainImage2.recycle();
                mainImage2.setImage(ImageSource.uri(tempImagePaths[1]));
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Handles a gallery pick made from background category 0. Only request code 150 is acted on,
     * and colorBackgroundSet is cleared because a photo now fills img_blur instead of a colour.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String photoPath = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // Picasso sets the image drawable, which draws over any colour or resource
                    // that earlier choices set as img_blur's background. Skipping the memory cache
                    // makes a repeated pick of the same path read the file again.
                    Picasso.with(getApplicationContext())
                        .load(new File(photoPath))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(img_blur);
                    colorBackgroundSet = false;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Buffer for the last gallery result, created in onCreate. Both gallery callbacks clear and
     * refill it before reading its first entry.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Ad network switch read from SharePrefUtils with default "0". A value of "0" takes the AdMob
     * banner and interstitial paths, and any other value takes the Facebook ones. The same test is
     * repeated wherever an interstitial is shown.
     */
    private String mediation;
    private LinearLayout mAdView;
    private InterstitialAd mInterstitial;

    /**
     * Order matters here: window features come before the content view, views are bound before any
     * listener is set, imagePaths is read before the copy task runs, and the task is constructed
     * only after initilizeVariables because its fields capture the image views at construction.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to precede setContentView, which is why these calls come before
        // the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // The frame index comes from the caller; an index outside 0 to 9 would throw here.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        // Binds every view field. ClickBost and all the listeners below dereference these fields,
        // so this call must run first.
        initilizeVariables();

        ClickBost();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;

        backgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetStickersFocus();

            }
        });
        mediation = SharePrefUtils.getString(Constant_ad.MEDIATION, "0");
        mAdView = findViewById(R.id.ad_linear1);
        customBannerAd = new Custom_Banner_Ad();
        // The full-screen ad is requested this early so it can be ready by the time the photos
        // finish loading, when onImageLoaded tries to show it.
        if (mediation.equals("0")) {
            customBannerAd.reload_admob_banner_Ad(this, mAdView);
            load_admob_full_ad();

        } else {
            customBannerAd.reload_fb_banner_Ad(this, mAdView);
            load_fb_full_ad();
        }


        // Must be read before the task below starts, since doInBackground and onPostExecute both
        // iterate it.
        imagePaths = getIntent().getStringArrayExtra("Path");

        backgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        mPhotoList = new ArrayList<>();
        mPhotoList.clear();

        // Copies the source photos into the temp files on a background thread and loads them into
        // the slots afterwards. The request codes set next are in place before any tap can open
        // the gallery.
        new setImageOnImageView().execute();
        requestCode1 = 1000;
        requestCode2 = 2000;


        // No tool is open at start, so all select cards are hidden; onResume repeats this reset.
        selectCard1.setVisibility(View.GONE);
        selectCard2.setVisibility(View.GONE);
        selectCard3.setVisibility(View.GONE);
        selectCard4.setVisibility(View.GONE);

        // Shared theme for every gallery opened from this screen, passed into each CoreConfig
        // built below.
        themeConfig = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .setPreviewBg(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .setTitleBarTextColor(R.color.transpent)
                .setCropControlColor(R.color.transpent)
                .setTitleBarBgColor(R.color.transpent)
                .setTitleBarTextColor(R.color.white)
                .setIconFolderArrow(R.color.transpent)
                .setCheckSelectedColor(Color.BLACK)
                .build();
        imageLoader = new GlideImageLoader();
        // Picker options: no camera; edit, crop, rotate and preview are on; crop is not forced;
        // and the source-replace options are off for crop and rotate.
        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setCropReplaceSource(false)
                .setRotateReplaceSource(false)
                .setForceCrop(false)
                .build();
        // All six use the same animation resource but are separate instances. That way each can
        // run on its own view, and textAnimation can carry the listener that opens the text
        // screen.
        stickerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        textAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        backgroundAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        overlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pageAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        frameAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);


        // A tap on the empty slot opens the gallery for slot one. GalleryFinal is configured
        // through a static init, so the configuration is rebuilt and passed in before every open.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(requestCode1, functionConfig, mOnHanlderResultCallback);
            }
        });

        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(requestCode2, functionConfig, mOnHanlderResultCallback);
            }
        });

        // A long press on a filled slot opens its option dialog; index 0 stands for slot one and 1
        // for slot two.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListviewWithBackground(0);
            }
        });

        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListviewWithBackground(1);
            }
        });

        // The listener returns the detector's result, so events the detector does not consume
        // still reach the view's own pan and zoom handling.
        mainImage1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        mainImage2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });


    }

    /**
     * Wires the back button and the eight tool cards, which act as a four-tab bar. An unselect
     * card opens its tool's category grid and a select card closes it. Card four differs: it opens
     * the text screen instead of a grid.
     */
    private void ClickBost() {
        // Back steps from an item grid to the category grid of whichever tool is open, found by
        // checking which select card is visible. Reloading the categories also re-registers both
        // grid listeners for that tool.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCard1.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                } else if (selectCard2.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                } else if (selectCard3.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });

        // Closing the background tool shows every unselect card and hides both grids and the back
        // button, while its icon bounces.
        selectCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imageWithoutTextBackground.startAnimation(backgroundAnimation);

                selectCard1.setVisibility(View.GONE);
                unselectCard1.setVisibility(View.VISIBLE);

                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);


                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);


            }
        });
        // Closes the overlay tool the same way the background card closes.
        selectCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageWithoutTextOverlay.startAnimation(overlayAnimation);
                selectCard2.setVisibility(View.GONE);
                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);


                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);

            }
        });

        // Closes the sticker tool the same way, leaving stickers already placed in stickerLayout.
        selectCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageWithoutTextSticker.startAnimation(stickerAnimation);
                selectCard3.setVisibility(View.GONE);
                unselectCard3.setVisibility(View.VISIBLE);

                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);

                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);


            }
        });

        // Opens the background tool. Another tool's icon animates only if its select card was
        // visible, that is, if that tool is the one this switch closes.
        unselectCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCard2.getVisibility() == View.VISIBLE) {
                    imageWithoutTextOverlay.startAnimation(overlayAnimation);
                }
                if (selectCard3.getVisibility() == View.VISIBLE) {
                    imageWithoutTextSticker.startAnimation(stickerAnimation);
                }

                imageWithTextBackground.startAnimation(backgroundAnimation);


                unselectCard1.setVisibility(View.GONE);
                selectCard1.setVisibility(View.VISIBLE);


                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                // Rebuilds the background categories and points both grid listeners at background
                // behaviour. Until another loader runs, item taps set img_blur's background.
                LoadCatagoryAndItemBackground();

                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);

                selectCard2.setVisibility(View.GONE);
                selectCard3.setVisibility(View.GONE);
                selectCard4.setVisibility(View.GONE);

                // Clears sticker focus so that opening a picker leaves no sticker selected.
                resetStickersFocus();

            }
        });
        // Opens the overlay tool, mirroring the background card but with the overlay lists and
        // loader.
        unselectCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageWithoutTextOverlay.startAnimation(overlayAnimation);
                if (selectCard1.getVisibility() == View.VISIBLE) {
                    imageWithoutTextBackground.startAnimation(backgroundAnimation);
                }
                if (selectCard3.getVisibility() == View.VISIBLE) {
                    imageWithoutTextSticker.startAnimation(stickerAnimation);
                }

                imageWithTextOverlay.startAnimation(overlayAnimation);

                unselectCard2.setVisibility(View.GONE);
                selectCard2.setVisibility(View.VISIBLE);


                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemOverlay();

                unselectCard1.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);


                selectCard1.setVisibility(View.GONE);

                selectCard3.setVisibility(View.GONE);

                selectCard4.setVisibility(View.GONE);

                resetStickersFocus();

            }
        });
        // Opens the sticker tool. After LoadCatagoryAndItemSticker, each item tap adds a new
        // sticker.
        unselectCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imageWithTextSticker.startAnimation(stickerAnimation);

                if (selectCard1.getVisibility() == View.VISIBLE) {
                    imageWithoutTextBackground.startAnimation(backgroundAnimation);
                }
                if (selectCard2.getVisibility() == View.VISIBLE) {
                    imageWithoutTextOverlay.startAnimation(overlayAnimation);
                }
                unselectCard3.setVisibility(View.GONE);
                selectCard3.setVisibility(View.VISIBLE);

                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();

                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard1.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);

                selectCard2.setVisibility(View.GONE);
                selectCard1.setVisibility(View.GONE);

                selectCard4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });

        // Card four runs the text tool only after its bounce finishes, because the work is in
        // onAnimationEnd. textAnimation is shared, so each tap sets a new listener that replaces
        // the previous one.
        unselectCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unselectCard4.startAnimation(textAnimation);
                textAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }
                        // Any open tool is closed before leaving, so the bar is idle when the text
                        // result comes back.
                        unselectCard2.setVisibility(View.VISIBLE);
                        unselectCard3.setVisibility(View.VISIBLE);

                        unselectCard1.setVisibility(View.VISIBLE);

                        selectCard2.setVisibility(View.GONE);
                        selectCard3.setVisibility(View.GONE);

                        selectCard1.setVisibility(View.GONE);
                        // Launches TextFormatActivity with request code 1; onActivityResult turns
                        // its bitmap into a sticker.
                        getsText();
                        resetStickersFocus();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });


    }

    /**
     * Builds the option list for one photo slot: position is 0 or 1, and which is the tapped row.
     * The switch cases follow the order of the adds below, so reordering the list changes what
     * each row does.
     */
    public void ShowAlertDialogWithListviewWithBackground(final int position) {

        //Create sequence of items
        List<String> listForDialog = new ArrayList<>();
        listForDialog.add("Edit");
        listForDialog.add("Change");
        listForDialog.add("Set as blur background");
        listForDialog.add("Delete");
        listForDialog.add("Rotate");

        final CharSequence[] DialogList = listForDialog.toArray(new String[listForDialog.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(TwoCollageFrame.this);//Activity Context
        builder.setTitle("Choose Option");
        builder.setItems(DialogList, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (position == 0) {


                            Intent filterIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            filterIntent.putExtra("image", tempImagePaths[0]);
                            // Request code 10 marks slot one; onActivityResult copies the returned
                            // file over tempImagePaths[0] and reloads the view. Slot two uses 11
                            // with tempImagePaths[1].
                            startActivityForResult(filterIntent, 10);

                        } else {


                            Intent filterIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            filterIntent.putExtra("image", tempImagePaths[1]);
                            startActivityForResult(filterIntent, 11);
                        }
                        break;
                    // Change reopens the gallery for the same slot through
                    // mOnHanlderResultCallback, which overwrites that slot's temp file.
                    case 1:
                        if (position == 0) {

                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestCode1, functionConfig, mOnHanlderResultCallback);

                        } else {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestCode2, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        // The current image is cleared first so the old picture is not left
                        // showing while Picasso loads.
                        img_blur.setImageDrawable(null);

                        // Blurs the slot's temp file, so filter edits and later picks are
                        // included. The cache is skipped because the same path holds different
                        // pictures over time.
                        Picasso.with(getApplicationContext())
                            .load(new File(tempImagePaths[position]))
                            .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(img_blur);

                        break;
                    case 3:
                        // Delete only hides the slot and shows its placeholder again. The temp
                        // file is left as it is until the next pick overwrites it.
                        if (position == 0) {
                            mainImage1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else {
                            mainImage2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 4:

                        // Rotate turns only the view's display orientation by 90 degrees; see
                        // rotatePhoto.
                        rotatePhoto(position);
                        break;


                }
            }
        });
        builder.create().show();
    }

    /**
     * Offers the same actions as the dialog above without the blur option, so Delete and Rotate
     * move up to indices 2 and 3.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(final int position) {

        //Create sequence of items
        List<String> listForDialog = new ArrayList<>();
        listForDialog.add("Edit");
        listForDialog.add("Change");
        listForDialog.add("Delete");
        listForDialog.add("Rotate");

        final CharSequence[] DialogList = listForDialog.toArray(new String[listForDialog.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(TwoCollageFrame.this);//Activity Context
        builder.setTitle("Choose Option");
        builder.setItems(DialogList, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (position == 0) {
                            Intent filterIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            filterIntent.putExtra("image", tempImagePaths[0]);
                            startActivityForResult(filterIntent, 10);

                        } else {


                            Intent filterIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            filterIntent.putExtra("image", tempImagePaths[1]);
                            startActivityForResult(filterIntent, 11);
                        }
                        break;
                    case 1:
                        if (position == 0) {

                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestCode1, functionConfig, mOnHanlderResultCallback);

                        } else {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestCode2, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        if (position == 0) {
                            mainImage1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else {
                            mainImage2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 3:

                        rotatePhoto(position);
                        break;


                }
            }
        });
        builder.create().show();
    }

    /**
     * Looks up every view by id in the inflated frame layout. All ten layouts must contain these
     * ids, or later calls on the missing views fail. The filter layout starts hidden.
     */
    private void initilizeVariables() {
        filterLayout = findViewById(R.id.rlout_filter);
        filterLayout.setVisibility(View.GONE);

        mainImage1 = findViewById(R.id.img_main1);
        mainImage2 = findViewById(R.id.img_main2);
        img_blur = findViewById(R.id.img_blur);
        img_select1 = findViewById(R.id.img_main_select1);
        img_select2 = findViewById(R.id.img_main_select2);
        Overlay = findViewById(R.id.Overlay);

        gridviewForBOSTCatagory = findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = findViewById(R.id.gridviewForBOSTItem);
        back = findViewById(R.id.back);

        fullImageLayout = findViewById(R.id.rlout_full_img);
        selectCard1 = findViewById(R.id.card_view_select1);
        selectCard2 = findViewById(R.id.card_view_select2);
        selectCard3 = findViewById(R.id.card_view_select3);
        selectCard4 = findViewById(R.id.card_view_select4);

        unselectCard1 = findViewById(R.id.card_view_unselect1);
        unselectCard2 = findViewById(R.id.card_view_unselect2);
        unselectCard3 = findViewById(R.id.card_view_unselect3);
        unselectCard4 = findViewById(R.id.card_view_unselect4);

        backgroundLayout = findViewById(R.id.rlout_background);
        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
        textLayout = findViewById(R.id.TextLayout);
        stickerLayout = findViewById(R.id.StickerLayout);
        processLayout = findViewById(R.id.processLout);
        bigGearImage = findViewById(R.id.bigGear);
        smallGearImage = findViewById(R.id.smallGear);

        imageWithoutTextSticker = findViewById(R.id.ImageWithoutTextSticker);
        imageWithTextSticker = findViewById(R.id.ImageWithTextSticker);
        imageWithoutTextBackground = findViewById(R.id.ImageWithoutTextBackground);
        imageWithTextBackground = findViewById(R.id.ImageWithTextBackground);
        imageWithoutTextOverlay = findViewById(R.id.ImageWithoutTextOverlay);
        imageWithTextOverlay = findViewById(R.id.ImageWithTextOverlay);
    }


    /**
     * Any result other than RESULT_OK is ignored up front, so the inner resultCode checks below
     * always hold. Code 1 is the text screen, and 10 and 11 are the filter for slots one and two.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                resetStickersFocus();

                // The text screen returns its rendered text as encoded bytes under "Bitmap". If
                // decoding gives null, no sticker is added, but the tool reset below still runs.
                byte[] byteArray = data.getByteArrayExtra("Bitmap");
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                if (bitmap != null) {
                    // The new sticker fills stickerLayout, is tracked in stickerViews and untracks
                    // itself when deleted. Focus was cleared first, so only this sticker can take
                    // it next.
                    final StickerView stickerView = new StickerView(getApplicationContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                    stickerLayout.addView(stickerView, params);
                    // The text sticker uses the one-argument setWaterMark, without the collage
                    // size that grid stickers pass.
                    stickerView.setWaterMark(bitmap);
                    stickerViews.add(stickerView);
                    stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                        @Override
                        public void onDelete(StickerView stickerView) {
                            if (stickerViews.contains(stickerView)) {
                                stickerViews.remove(stickerView);
                            }
                        }
                    });
                }
                // Returns the bar to its idle state: all unselect cards are visible, the lists are
                // emptied and both grids are hidden, so no grid is left showing an emptied list.
                unselectCard1.setVisibility(View.VISIBLE);
                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);
                ArrayListForCheckBItems.clear();
                ArrayListForCheckBCatagory.clear();
                ArrayListForCheckOItems.clear();
                ArrayListForCheckOCatagory.clear();
                ArrayListForCheckSItems.clear();
                ArrayListForCheckSCatagory.clear();
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);

            }
        } else if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // The filter returns a URI string. Its path is copied over slot one's temp file,
                // then the view is reloaded from that path. If the copy fails, the error is only
                // logged and the old file is shown again.
                String imageUri = data.getStringExtra("ImageUri");
                String filePath = Uri.parse(imageUri).getPath();

                File sourceLocation = new File(filePath);
                String targetPath = tempImagePaths[0];
                File targetLocation = new File(targetPath);
                try {
                    FileUtils.copyFile(sourceLocation, targetLocation);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mainImage1.setImage(ImageSource.uri(tempImagePaths[0]));
            }
        } else if (requestCode == 11) {
            // Same as code 10, for slot two and tempImagePaths[1].
            if (resultCode == RESULT_OK) {
                String imageUri = data.getStringExtra("ImageUri");
                String filePath = Uri.parse(imageUri).getPath();

                File sourceLocation = new File(filePath);
                String targetPath = tempImagePaths[1];
                File targetLocation = new File(targetPath);
                try {
                    FileUtils.copyFile(sourceLocation, targetLocation);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mainImage2.setImage(ImageSource.uri(tempImagePaths[1]));
            }
        }
    }

    /**
     * The save menu's first item is hidden as soon as the menu is built.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        MenuItem menuItem = menu.getItem(0);
        menuItem.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The save item goes through saveimage, which may show an interstitial before saving;
        // false is returned after it runs.
        if (id == R.id.save) {
            saveimage();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Captures fullImageLayout, writes it as a quality-100 JPEG named by the current time and asks
     * the media scanner to index it. It then opens ShareActivitySingle with the path and closes
     * this screen. Sticker focus is cleared before the capture.
     */
    private void nextActivity() {
        resetStickersFocus();
        try {
            Bitmap bitmap = viewToBitmap(fullImageLayout);
            Date now = new Date();
            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            // The name has one-second resolution, so two saves within the same second share a name
            // and the second overwrites the first. The folder is not created here. If it is
            // missing, FileOutputStream throws and the catch below only logs, so no toast or
            // navigation follows.
            String path = Environment.getExternalStorageDirectory() + "/Text Photo Collage/" + sdfs.format(now) + ".jpeg";
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();

            File file = new File(path);
            // The scan broadcast makes the new file visible to gallery apps without waiting for a
            // full media scan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);

            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

            Intent intent1 = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent1.putExtra("ImagePath", path);
            startActivity(intent1);
            finish();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the next ad close as coming from a save. It then either shows the ready interstitial,
     * whose close handler runs nextActivity, or saves at once when no ad is loaded. If full_ad
     * does not match the mediation value, nothing happens.
     */
    private void saveimage() {
        saveOnAdClose = true;
        if (mediation.equals("0")) {
            if (full_ad instanceof Custom_Admob_Full_Ad) {
                Custom_Admob_Full_Ad custom_admob_full_ad = (Custom_Admob_Full_Ad) full_ad;
                if (custom_admob_full_ad.isLoaded()) {
                    custom_admob_full_ad.show_admob_full_Ad(this);
                } else {
                    nextActivity();
                }
            }
        } else {
            if (full_ad instanceof Custom_Fb_full_ad) {
                Custom_Fb_full_ad custom_fb_full_ad = (Custom_Fb_full_ad) full_ad;
                if (custom_fb_full_ad.isLoaded()) {
                    custom_fb_full_ad.show_fb_full_Ad(this);
                } else {
                    nextActivity();
                }
            }
        }
    }

    /**
     * Replaces full_ad with a new AdMob wrapper, attaches the listener and starts loading. It is
     * called from onCreate and again from each close, so a fresh ad is loading after every
     * display.
     */
    public void load_admob_full_ad() {
        full_ad = new Custom_Admob_Full_Ad();
        Custom_Admob_Full_Ad custom_admob_full_ad = (Custom_Admob_Full_Ad) full_ad;
        custom_admob_full_ad.setMyNativeAdListener(new Custom_Admob_Full_Ad.MyAdViewAdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("TAG", "Interstitial ad Loaded.");
            }

            // Every close of the interstitial reloads a fresh ad. Only a close after save or share
            // then runs nextActivity; after the ad shown once the photos load, editing goes on.
            @Override
            public void onAdClosed() {
                Log.e("TAG", "Interstitial ad Close.");
                load_admob_full_ad();
                if (saveOnAdClose) {
                    nextActivity();
                }
            }

            @Override
            public void onAdFailedToLoad() {
                Log.e("TAG", "Interstitial ad Failed.");

            }

            @Override
            public void onAdLeftApplication() {
                Log.e("TAG", "Interstitial ad Left.");
            }

            @Override
            public void onAdOpened() {
                Log.e("TAG", "Interstitial ad Open.");
            }
        });
        // Starts the load; isLoaded is checked at every show site, so showing before this finishes
        // falls back to the no-ad path.
        custom_admob_full_ad.reload_admob_full_Ad(this);
    }

    /**
     * Facebook counterpart of load_admob_full_ad: it replaces full_ad, attaches the same listener
     * logic and starts loading.
     */
    public void load_fb_full_ad() {
        full_ad = new Custom_Fb_full_ad();
        Custom_Fb_full_ad custom_fb_full_ad = (Custom_Fb_full_ad) full_ad;
        custom_fb_full_ad.setMyNativeAdListener(new Custom_Fb_full_ad.MyAdViewAdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("TAG", "Interstitial ad Loaded.");
            }

            // This is the Facebook path, with the same rule as the AdMob close: reload, then, after
            // save or share, save and leave through nextActivity.
            @Override
            public void onAdClosed() {
                Log.e("TAG", "Interstitial ad Close.");
                load_fb_full_ad();
                if (saveOnAdClose) {
                    nextActivity();
                }
            }

            @Override
            public void onAdFailedToLoad() {
                Log.e("TAG", "Interstitial ad Failed.");

            }

            @Override
            public void onAdLeftApplication() {
                Log.e("TAG", "Interstitial ad Left.");
            }

            @Override
            public void onAdOpened() {
                Log.e("TAG", "Interstitial ad Open.");
            }
        });
        custom_fb_full_ad.reload_fb_full_Ad(this);
    }

    /**
     * super.onBackPressed is not called, so back does not close the screen by itself; leaving goes
     * through Exit or Not now in the dialogs. Once saved is true, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (!saved) {
            saveDialog();
        }
    }

    /**
     * Back-press dialog with three choices. Cancel closes it, Exit finishes without saving, and
     * Save writes the collage like nextActivity but stays on this screen and offers sharing
     * through customDialog.
     */
    private void saveDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.save_dailog);
        TextView txtcancel = dialog.findViewById(R.id.txtcancel);
        TextView txtExit = dialog.findViewById(R.id.txtExit);
        TextView txtSave = dialog.findViewById(R.id.txtSave);
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                resetStickersFocus();

                // view.draw renders the layout's own view tree, so the dialog, already dismissed,
                // is not part of the capture.
                Bitmap bitmap = viewToBitmap(fullImageLayout);
                Date now = new Date();
                SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                // Uses the same timestamped path as nextActivity. If the file cannot be opened,
                // the user gets a toast and the share dialog is not shown.
                String filePath = Environment.getExternalStorageDirectory() + "/Text Photo Collage/" + sdfs.format(now) + ".jpeg";
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(filePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File file = new File(filePath);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);

                Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                customDialog(filePath);
            }
        });

        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                finish();
            }
        });


        // A transparent window background leaves the dialog layout's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // The banner is loaded into this dialog's container; adContainer is overwritten each time
        // a dialog is opened.
        adContainer = dialog.findViewById(R.id.native_banner_ad_container);
        Custom_Banner_Ad banner_ad = new Custom_Banner_Ad();
        banner_ad.reload_AppLovin_banner250_Ad(this, adContainer);


    }
    /**
     * Share dialog offered after Save in saveDialog, for the file at imagePath. Cancel only closes
     * the dialog; Not now closes the screen too.
     */
    private void customDialog(final String imagePath) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_save_dailog_2);

        TextView txtcancel = dialog.findViewById(R.id.txtcancel);
        TextView txtNotnow = dialog.findViewById(R.id.txtNotnow);
        TextView txtShare = dialog.findViewById(R.id.txtShare);

        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share tries the interstitial first. When one is shown, its close handler runs
                // nextActivity, which captures and writes another timestamped file and shares that
                // new path. When none is loaded, the already saved imagePath is shared directly
                // and this screen finishes.
                saveOnAdClose = true;
                if (mediation.equals("0")) {
                    if (full_ad instanceof Custom_Admob_Full_Ad) {
                        Custom_Admob_Full_Ad custom_admob_full_ad = (Custom_Admob_Full_Ad) full_ad;
                        if (custom_admob_full_ad.isLoaded()) {
                            custom_admob_full_ad.show_admob_full_Ad(getApplicationContext());
                        } else {

                            dialog.dismiss();
                            Intent intent1 = new Intent(getApplicationContext(), ShareActivitySingle.class);
                            intent1.putExtra("ImagePath", imagePath);
                            startActivity(intent1);
                            finish();
                        }
                    }
                } else {
                    if (full_ad instanceof Custom_Fb_full_ad) {
                        Custom_Fb_full_ad custom_fb_full_ad = (Custom_Fb_full_ad) full_ad;
                        if (custom_fb_full_ad.isLoaded()) {
                            custom_fb_full_ad.show_fb_full_Ad(getApplicationContext());
                        } else {
                            dialog.dismiss();
                            Intent intent1 = new Intent(getApplicationContext(), ShareActivitySingle.class);
                            intent1.putExtra("ImagePath", imagePath);
                            startActivity(intent1);
                            finish();
                        }
                    }
                }
            }
        });

        txtNotnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                finish();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        adContainer = dialog.findViewById(R.id.native_banner_ad_container);
        Custom_Banner_Ad banner_ad = new Custom_Banner_Ad();
        banner_ad.reload_AppLovin_banner250_Ad(this, adContainer);

    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, at 4 bytes per pixel; a 1080
     * by 1440 layout gives 1080 × 1440 × 4 = 6,220,800 bytes. The view must already be laid out,
     * since a zero width or height makes createBitmap throw.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void getsText() {


        // Request code 1 routes the result to the text-sticker branch of onActivityResult.
        startActivityForResult(new Intent(getApplicationContext(), TextFormatActivity.class), 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Fills the category grid with one entry per background category thumbnail, with ids "0"
     * onward, and sets both grid listeners. Category 0 picks a photo from the gallery, 1 opens the
     * colour picker, and 2 to 6 load that category's thumbnail and full-size arrays into the item
     * grid.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {

            backgroundCategories = new ArrayListForCheckBOSTCatagory();
            backgroundCategories.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            backgroundCategories.setType(true);
            backgroundCategories.setID("" + i);

            ArrayListForCheckBCatagory.add(backgroundCategories);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long id) {
                selectedIdText = view.findViewById(R.id.IDText);
                // Clearing first keeps items from a previously opened category out of the new
                // list.
                ArrayListForCheckBItems.clear();

                // Category 0 goes to the gallery with request code 150 and
                // mOnHanlderResultCallbackForBG, so the chosen photo lands in img_blur rather than
                // in a slot.
                if (pos == 0) {


                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);

                } else if (pos == 1) {

                    // onColorSelected ignores the dialog id.


                    ColorPickerDialogFragment colorPickerDialogFragment = ColorPickerDialogFragment.newInstance(DIALOG_ID, null, null, Color.BLACK, true);
                    // Shown with the light dialog theme; the chosen colour arrives in
                    // onColorSelected.
                    colorPickerDialogFragment.setStyle(ColorPickerDialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    colorPickerDialogFragment.show(getFragmentManager(), "d");

                } else if (pos == 2) {

                    // The adapter and visibility are reset on every pass. After the loop the item
                    // grid shows the full list, as a single call would have. With an empty array,
                    // the category grid stays in place.
                    for (int i = 0; i < AllStaticData.RBackgtoundThreeThumb.length; i++) {
                        backgroundItem = new ArrayListForCheckBOSTItem();
                        // setType(true) lets the item click handler accept the entry; the id
                        // string is the same for every item here.
                        backgroundItem.setID("1");
                        backgroundItem.setType(true);
                        backgroundItem.setDrawableThumb(AllStaticData.RBackgtoundThreeThumb[i]);
                        backgroundItem.setDrawableOrignal(AllStaticData.RBackgtoundThreeOrignal[i]);
                        ArrayListForCheckBItems.add(backgroundItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);


                    }

                } else if (pos == 3) {

                    for (int i = 0; i < AllStaticData.RBackgtoundFourThumb.length; i++) {
                        backgroundItem = new ArrayListForCheckBOSTItem();
                        backgroundItem.setID("1");
                        backgroundItem.setType(true);
                        backgroundItem.setDrawableThumb(AllStaticData.RBackgtoundFourThumb[i]);
                        backgroundItem.setDrawableOrignal(AllStaticData.RBackgtoundFourOrignal[i]);
                        ArrayListForCheckBItems.add(backgroundItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);


                    }

                } else if (pos == 4) {

                    for (int i = 0; i < AllStaticData.RBackgtoundFiveThumb.length; i++) {
                        backgroundItem = new ArrayListForCheckBOSTItem();
                        backgroundItem.setID("1");
                        backgroundItem.setType(true);
                        backgroundItem.setDrawableThumb(AllStaticData.RBackgtoundFiveThumb[i]);
                        backgroundItem.setDrawableOrignal(AllStaticData.RBackgtoundFiveOrignal[i]);
                        ArrayListForCheckBItems.add(backgroundItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);


                    }
                } else if (pos == 5) {
                    for (int i = 0; i < AllStaticData.RBackgtoundSixThumb.length; i++) {
                        backgroundItem = new ArrayListForCheckBOSTItem();
                        backgroundItem.setID("1");
                        backgroundItem.setType(true);
                        backgroundItem.setDrawableThumb(AllStaticData.RBackgtoundSixThumb[i]);
                        backgroundItem.setDrawableOrignal(AllStaticData.RBackgtoundSixOrignal[i]);
                        ArrayListForCheckBItems.add(backgroundItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);


                    }
                } else if (pos == 6) {
                    for (int i = 0; i < AllStaticData.RBackgtoundSevenThumb.length; i++) {
                        backgroundItem = new ArrayListForCheckBOSTItem();
                        backgroundItem.setID("1");
                        backgroundItem.setType(true);
                        backgroundItem.setDrawableThumb(AllStaticData.RBackgtoundSevenThumb[i]);
                        backgroundItem.setDrawableOrignal(AllStaticData.RBackgtoundSevenOrignal[i]);
                        ArrayListForCheckBItems.add(backgroundItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);


                    }
                }
            }
        });
        // Applies the tapped item's full-size drawable as img_blur's background resource.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long id) {

                if (ArrayListForCheckBItems.get(pos).getType()) {
                    // The image drawable is cleared because it draws over the view background and
                    // would hide the new background.
                    img_blur.setImageDrawable(null);
                    img_blur.setBackgroundResource(ArrayListForCheckBItems.get(pos).getDrawableOrignal());

                }
            }
        });

    }

    /**
     * Overlay counterpart of the background loader. Category 0 clears the overlay to the none
     * drawable at once, while 1 and 2 open their item lists; an item tap sets the Overlay image.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {

            overlayCategories = new ArrayListForCheckBOSTCatagory();
            overlayCategories.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            overlayCategories.setType(true);
            overlayCategories.setID("" + i);

            ArrayListForCheckOCatagory.add(overlayCategories);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long id) {

                selectedIdText = view.findViewById(R.id.IDText);


                ArrayListForCheckOItems.clear();

                if (pos == 0) {
                    // Category 0 changes the overlay directly and leaves the category grid
                    // showing.
                    Overlay.setImageResource(R.drawable.none);

                } else if (pos == 1) {

                    for (int i = 0; i < AllStaticData.ROverlayOneThumb.length; i++) {
                        overlayItem = new ArrayListForCheckBOSTItem();
                        overlayItem.setID("0");
                        overlayItem.setType(true);
                        overlayItem.setDrawableThumb(AllStaticData.ROverlayOneThumb[i]);
                        overlayItem.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[i]);
                        ArrayListForCheckOItems.add(overlayItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);


                    }

                } else if (pos == 2) {

                    for (int i = 0; i < AllStaticData.ROverlayTwoThumb.length; i++) {
                        overlayItem = new ArrayListForCheckBOSTItem();
                        overlayItem.setID("1");
                        overlayItem.setType(true);
                        overlayItem.setType(true);
                        overlayItem.setDrawableThumb(AllStaticData.ROverlayTwoThumb[i]);
                        overlayItem.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[i]);
                        ArrayListForCheckOItems.add(overlayItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);


                    }

                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long id) {

                // Every overlay item is created with type true, so each tap sets the Overlay image
                // to the item's full-size drawable.
                if (ArrayListForCheckOItems.get(pos).getType()) {

                    Overlay.setImageResource(ArrayListForCheckOItems.get(pos).getDrawableOrignal());
                }

            }
        });

    }

    /**
     * Sticker counterpart of the loaders above. Each of categories 0 to 9 maps to its own
     * thumbnail and full-size arrays, and an item tap adds a new sticker rather than replacing
     * anything.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {

            stickerCategories = new ArrayListForCheckBOSTCatagory();
            stickerCategories.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            stickerCategories.setType(true);
            stickerCategories.setID("" + i);

            ArrayListForCheckSCatagory.add(stickerCategories);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long id) {

                selectedIdText = view.findViewById(R.id.IDText);


                ArrayListForCheckSItems.clear();

                if (pos == 0) {

                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("0");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(stickerItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("1", "1");


                    }
                } else if (pos == 1) {

                    for (int i = 0; i < AllStaticData.RStickerTwoThumb.length; i++) {
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerTwoThumb[i]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[i]);
                        ArrayListForCheckSItems.add(stickerItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");


                    }
                } else if (pos == 2) {

                    for (int i = 0; i < AllStaticData.RStickerThreeThumb.length; i++) {
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerThreeThumb[i]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerThreeOriginal[i]);
                        ArrayListForCheckSItems.add(stickerItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");


                    }
                } else if (pos == 3) {

                    for (int i = 0; i < AllStaticData.RStickerFourThumb.length; i++) {
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerFourThumb[i]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerFourOriginal[i]);
                        ArrayListForCheckSItems.add(stickerItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");


                    }
                } else if (pos == 4) {

                    for (int i = 0; i < AllStaticData.RStickerFiveThumb.length; i++) {
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerFiveThumb[i]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerFiveOriginal[i]);
                        ArrayListForCheckSItems.add(stickerItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");


                    }
                } else if (pos == 5) {

                    for (int i = 0; i < AllStaticData.RStickerSixThumb.length; i++) {
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerSixThumb[i]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerSixOriginal[i]);
                        ArrayListForCheckSItems.add(stickerItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");


                    }
                } else if (pos == 6) {

                    for (int i = 0; i < AllStaticData.RStickerSevenThumb.length; i++) {
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerSevenThumb[i]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerSevenOriginal[i]);
                        ArrayListForCheckSItems.add(stickerItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");


                    }
                } else if (pos == 7) {


                    for (int i = 0; i < AllStaticData.RStickerEightThumb.length; i++) {
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerEightThumb[i]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerEightOriginal[i]);
                        ArrayListForCheckSItems.add(stickerItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");


                    }
                } else if (pos == 8) {

                    for (int i = 0; i < AllStaticData.RStickerNineThumb.length; i++) {
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerNineThumb[i]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerNineOriginal[i]);
                        ArrayListForCheckSItems.add(stickerItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");


                    }
                } else if (pos == 9) {

                    for (int i = 0; i < AllStaticData.RStickerTenThumb.length; i++) {
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerTenThumb[i]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerTenOriginal[i]);
                        ArrayListForCheckSItems.add(stickerItem);

                        gridviewForBOSTCatagory.setVisibility(View.GONE);

                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");


                    }
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long id) {

                // Focus is cleared first so the new sticker is the only one that can be selected
                // next.
                resetStickersFocus();

                final StickerView stickerView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                stickerLayout.addView(stickerView, params);

                // The full-size resource is decoded at tap time and passed with fullImageLayout's
                // height and width, in that order, so the sticker is given the collage's size.
                stickerView.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(pos).getDrawableOrignal()), fullImageLayout.getHeight(), fullImageLayout.getWidth());
                stickerViews.add(stickerView);
                stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView stickerView) {
                        if (stickerViews.contains(stickerView)) {
                            stickerViews.remove(stickerView);
                        }
                    }
                });

            }
        });

    }

    /**
     * Puts the tool bar in its idle state every time the screen returns, including after the
     * gallery, filter and text screens, so any open picker is closed. The reset runs before
     * super.onResume.
     */
    @Override
    public void onResume() {

        unselectCard1.setVisibility(View.VISIBLE);
        unselectCard2.setVisibility(View.VISIBLE);
        unselectCard3.setVisibility(View.VISIBLE);
        unselectCard4.setVisibility(View.VISIBLE);
        selectCard1.setVisibility(View.GONE);
        selectCard2.setVisibility(View.GONE);
        selectCard3.setVisibility(View.GONE);
        selectCard4.setVisibility(View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);


        super.onResume();

    }

    /**
     * Same reset as onResume, also run on the way out.
     */
    @Override
    public void onPause() {
        Log.i("ON_PAUSE", "CALLED-------------------------");
        unselectCard1.setVisibility(View.VISIBLE);
        unselectCard2.setVisibility(View.VISIBLE);
        unselectCard3.setVisibility(View.VISIBLE);
        unselectCard4.setVisibility(View.VISIBLE);
        selectCard1.setVisibility(View.GONE);
        selectCard2.setVisibility(View.GONE);
        selectCard3.setVisibility(View.GONE);
        selectCard4.setVisibility(View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onPause();

    }

    /**
     * img_blur's image is cleared so the colour, set as its background, is what shows; the colour
     * and the flag are kept for later checks.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);

        img_blur.setBackgroundColor(color);
        backgroundColor = color;
        colorBackgroundSet = true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Returns the bitmap turned upright. For a content URI, the media store orientation column, in
     * degrees, is passed straight to rotateImage. For a file URI, the EXIF orientation tag is
     * read: "6" leads to 90 degrees, "8" to 270, "3" to 180 and "0" to 0, and other values return
     * the input unchanged. ExifInterface.getAttribute returns null when the tag is absent, and the
     * comparison then throws; the onImageLoaded caller catches it.
     */
    public Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage) throws IOException {

        if (selectedImage.getScheme().equals("content")) {
            String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
            Cursor c = getContentResolver().query(selectedImage, projection, null, null, null);
            if (c.moveToFirst()) {
                final int rotation = c.getInt(0);
                c.close();
                return rotateImage(img, rotation);
            }
            return img;
        } else {

            ExifInterface ei = new ExifInterface(selectedImage.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);


            if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6")) {
                img = rotateImage(img, 90);
            } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8")) {
                img = rotateImage(img, 270);
            } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3")) {
                img = rotateImage(img, 180);
            } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("0")) {
                img = rotateImage(img, 0);
            }
            return img;
        }

    }

    /**
     * Rotates the bitmap through a matrix, with filtering on, into a new bitmap. For example, a
     * 400 by 300 bitmap rotated by 90 degrees comes back as 300 by 400.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        return rotatedImg;
    }

    /**
     * Steps the slot's display orientation by 90 degrees and wraps at 360, so 270 becomes 0. Only
     * the view changes; the temp file keeps its orientation, so Edit and blur read the unrotated
     * picture while a save captures the rotated view. index must be 0 or 1.
     */
    private void rotatePhoto(int index) {
        SubsamplingScaleImageView[] mainImages = {mainImage1, mainImage2};
        mainImages[index].setOrientation((mainImages[index].getOrientation() + 90) % 360);
    }

    /**
     * Makes every tracked sticker non-focusable; dispatchTouchEvent then focuses the one touched.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : stickerViews) {
            sticker.setFocusable(false);
        }
    }

    /**
     * Runs before any child sees the touch. On each ACTION_DOWN it hit-tests every sticker's
     * content rectangle. Each hit clears all focus, focuses that sticker and brings it to the
     * front, so when stickers overlap, the last matching one in the list ends up selected. The
     * event is then dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // Touch y relative to the vertically centred sticker layout
            int actualY = y - (screenHeight / 2 - (stickerLayout.getHeight() / 2));

            // For example, with screenHeight 1920 and a 1200-pixel sticker layout, the offset is
            // 1920 / 2 − 600 = 360, so a touch at y = 500 is tested at y = 140. x is used as it
            // is, which matches only when stickerLayout starts at the left edge.
            for (StickerView sticker : stickerViews) {
                Rect outRect = sticker.getContentRect();
                if (outRect.contains(x, actualY)) {
                    resetStickersFocus();
                    sticker.setFocusable(true);
                    sticker.bringToFront();
                }

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Creates a Facebook interstitial from the facebook_full_ad string and shows it as soon as it
     * finishes loading; the other callbacks only forward to the base listener.
     */
    public void full_Facebook_Ad() {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(getBaseContext(), getString(R.string.facebook_full_ad));

        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Initial load task. Its field arrays capture the two image views and placeholders when the
     * task is constructed, so it must be created after initilizeVariables. onPreExecute starts the
     * gears, doInBackground copies each source file to its temp path, and onPostExecute fills the
     * slots from those temp files.
     */
    public class setImageOnImageView extends AsyncTask {
        SubsamplingScaleImageView[] mainImages = {mainImage1, mainImage2};
        ImageView[] selectImages = {img_select1, img_select2};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLayout.setVisibility(View.VISIBLE);
            Animation clockwiseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation antiClockwiseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGearImage.startAnimation(clockwiseAnimation);
            smallGearImage.startAnimation(antiClockwiseAnimation);

        }

        @Override
        protected Object doInBackground(Object[] params) {

            // imagePaths[i] is copied to tempImagePaths[i]. A failed copy is only logged, and the
            // slot still loads whatever file is at the temp path.
            for (int i = 0; i < imagePaths.length; i++) {
                String sourcePath = imagePaths[i];
                File sourceLocation = new File(sourcePath);
                String targetPath = tempImagePaths[i];
                File targetLocation = new File(targetPath);
                try {
                    FileUtils.copyFile(sourceLocation, targetLocation);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Loops over both slots but fills only those that have a source path, so a one-photo
            // start leaves slot two showing its placeholder.
            for (int i = 0; i < selectImages.length; i++) {
                if (i < imagePaths.length) {


                    // The view loads from the temp path, not the source, so every later edit,
                    // change and blur goes through the temp copy.
                    mainImages[i].setImage(ImageSource.uri(tempImagePaths[i]));
                    mainImages[i].setVisibility(View.VISIBLE);
                    selectImages[i].setVisibility(View.GONE);

                    // Only the last filled slot gets the listener, and it removes itself on its
                    // first load, so the ad or blur step runs once per task: a later edit or
                    // change of that photo keeps the chosen background. With no paths, no
                    // listener is set.
                    if (i == imagePaths.length - 1) {
                        mainImages[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {
                                mainImages[imagePaths.length - 1].setOnImageEventListener(null);

                                // If an interstitial is ready, it is shown, and the blur background
                                // is built beneath it. Closing it leaves the user editing.
                                if (mediation.equals("0")) {
                                    if (full_ad instanceof Custom_Admob_Full_Ad) {
                                        Custom_Admob_Full_Ad custom_admob_full_ad = (Custom_Admob_Full_Ad) full_ad;
                                        if (custom_admob_full_ad.isLoaded()) {
                                            custom_admob_full_ad.show_admob_full_Ad(getApplicationContext());
                                        }
                                        // Decodes slot one's temp file, turns it upright and shows
                                        // it unblurred at once; the Picasso load below later
                                        // replaces it with the blurred version. The background
                                        // comes from slot one even though the listener sits on the
                                        // last filled slot.
                                        Bitmap bitmap = null;
                                        try {
                                            Uri uri = Uri.fromFile(new File(tempImagePaths[0]));
                                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                            bitmap = rotateImageIfRequired(bitmap, uri);
                                            img_blur.setImageBitmap(bitmap);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // When the direct decode fails, this starts the same
                                        // blurred load as the statement after it.
                                        if (bitmap == null) {
                                            Picasso.with(getApplicationContext())
                                                    .load(new File(tempImagePaths[0]))
                                                    .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                    .into(img_blur);
                                        }

                                        Picasso.with(getApplicationContext())
                                                .load(new File(tempImagePaths[0]))
                                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                .into(img_blur);

                                        // Stops the gears and hides the progress overlay now that
                                        // the last photo has loaded.
                                        bigGearImage.clearAnimation();
                                        smallGearImage.clearAnimation();
                                        processLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Facebook branch, identical to the AdMob branch apart from
                                    // the ad it shows.
                                    if (full_ad instanceof Custom_Fb_full_ad) {
                                        Custom_Fb_full_ad custom_fb_full_ad = (Custom_Fb_full_ad) full_ad;
                                        if (custom_fb_full_ad.isLoaded()) {
                                            custom_fb_full_ad.show_fb_full_Ad(getApplicationContext());
                                        }
                                        Bitmap bitmap = null;
                                        try {
                                            Uri uri = Uri.fromFile(new File(tempImagePaths[0]));
                                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                            bitmap = rotateImageIfRequired(bitmap, uri);
                                            img_blur.setImageBitmap(bitmap);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (bitmap == null) {
                                            Picasso.with(getApplicationContext())
                                                    .load(new File(tempImagePaths[0]))
                                                    .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                    .into(img_blur);
                                        }

                                        Picasso.with(getApplicationContext())
                                                .load(new File(tempImagePaths[0]))
                                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                .into(img_blur);

                                        bigGearImage.clearAnimation();
                                        smallGearImage.clearAnimation();
                                        processLayout.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            @Override
                            public void onImageLoadError(Exception e) {
                            }

                            @Override
                            public void onTileLoadError(Exception e) {

                            }
                        });
                    }
                }

            }
        }
    }

}
