/*
 * Builds a three-photo collage. The "Position" extra picks one of twelve layouts, and the "Path"
 * photos are copied on a worker thread into the fixed working JPEGs of tempImagePaths, which the
 * three slot views then load. Each slot's long-press menu edits, replaces, rotates or hides its
 * photo, and results come back by request code: 1000, 2000 and 3000 from the gallery, 150 for a
 * gallery background, 11 to 13 from FilterActivity and 1 from TextFormatActivity. A four-card
 * panel opens background, overlay, sticker and text tools built from AllStaticData arrays. Saving
 * draws fullImageLayout into a JPEG and opens ShareActivitySingle, either at once or, with
 * saveOnAdClose set, after the interstitial closes.
 */
package com.lanvanor.TextPhotoEditor.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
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
 * Implements ColorPickerDialogListener so that the colour picker opened from the background tool
 * reports back through onColorSelected and onDialogDismissed on this activity.
 */
public class ThreeCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener
{
    /**
     * The two gear images get opposite rotate animations in onPreExecute while the startup copy
     * runs. They are cleared, and processLayout hidden, only inside the image-loaded callback of
     * the last filled slot.
     */
    ImageView bigGear;
    ImageView smallGear;
    /**
     * Gallery request codes for slots 0, 1 and 2, assigned 1000, 2000 and 3000 in onCreate.
     * mOnHanlderResultCallback compares the returned code with these to decide which working file
     * and view receive the picked photo, so the three values must stay distinct from each other
     * and from REQUESTCODEFORBACKGROUND.
     */
    Integer requestCodeImage1;
    Integer requestCodeImage2;
    Integer requestCodeImage3;
    /**
     * False only for layout position 0. It decides which long-press menu a slot opens: with a
     * background the menu gains "Set as blur background", which shifts Delete and Rotate down by
     * one position.
     */
    Boolean hasBackground;
    /**
     * Photo paths from the "Path" extra, copied by position into tempImagePaths by
     * copyPhotosToCache. Their count also decides how many slots start filled and which slot
     * carries the one-shot image listener.
     */
    String[] photoPaths;
    /**
     * Rebuilt before every gallery launch and passed to GalleryFinal.init, so each pick runs with
     * this screen's theme, image loader and function settings whatever was initialised before.
     */
    CoreConfig coreConfig;
    ImageLoader imageLoader;
    GlidePauseOnScrollListener scrollListener;
    ThemeConfig themeConfig;
    FunctionConfig functionConfig;
    /**
     * Hidden in onCreate for layout position 0, the only layout treated as having no background.
     */
    RelativeLayout backgroundLayout;
    /**
     * Looked up both in initilizeVariables and in onCreate. onCreate gives it the
     * AllStaticData.BackgroundImage drawable and makes a tap on it clear the focus of every
     * sticker.
     */
    ImageView backgroundBlurLayer;
    /**
     * Parent of every StickerView added by the sticker grid or the text editor result. Its height
     * also sets the vertical offset that dispatchTouchEvent subtracts before hit-testing stickers.
     */
    FrameLayout stickerLayout;
    FrameLayout textLayout;
    /**
     * Each tool card has an image in an unselected form and a selected form. The anim_jump
     * animation starts on whichever form is on screen when the card changes state.
     */
    ImageView imageWithoutTextSticker;
    ImageView imageWithTextSticker;
    ImageView imageWithoutTextBackground;
    ImageView imageWithTextBackground;
    ImageView imageWithoutTextOverlay;
    ImageView imageWithTextOverlay;
    /**
     * One Animation per card, so that two cards can run anim_jump at the same time without sharing
     * one instance. animFourthCard also carries the listener that opens the text editor once it
     * ends.
     */
    Animation animBackgroundCard;
    Animation animOverlayCard;
    Animation animStickerCard;
    Animation animFourthCard;
    /**
     * Slot views for indexes 0, 1 and 2. Each one loads only from its own tempImagePaths entry,
     * never from the picked photo's original path, so edits and replacements are seen by rewriting
     * that file and calling setImage again.
     */
    SubsamplingScaleImageView photoView1;
    SubsamplingScaleImageView photoView2;
    SubsamplingScaleImageView photoView3;
    /**
     * Image drawn over the collage and set by the overlay tool. Overlay category 0 puts the "none"
     * drawable here in place of any earlier overlay.
     */
    private ImageView Overlay;
    /**
     * Pickers shown in empty slots. A successful gallery result or the startup copy hides them,
     * and the Delete menu entry shows them again over the hidden slot view.
     */
    private ImageView img_select1;
    private ImageView img_select2;
    private ImageView img_select3;
    /**
     * Background layer behind the photos. It is painted as a blurred slot photo, as a gallery
     * photo, as a drawable set as its view background, or as a solid colour. An ImageView draws
     * its image over its background, so the background and colour paths first clear the image with
     * setImageDrawable(null).
     */
    private ImageView img_blur;
    private ImageView back;
    private RelativeLayout adContainer;
    /**
     * Request code used only for the background gallery pick, whose result goes to
     * mOnHanlderResultCallbackForBG and not to the slot callback.
     */
    private static int REQUESTCODEFORBACKGROUND=150;
    /**
     * Showing a tool's select card hides its unselect card, and the other way round. The visible
     * select card tells the back button which tool's categories to reload; cardSelect4 is only
     * ever hidden.
     */
    LinearLayout cardSelect1;
    LinearLayout cardSelect2;
    LinearLayout cardSelect3;
    LinearLayout cardSelect4;
    LinearLayout cardUnselect1;
    LinearLayout cardUnselect2;
    LinearLayout cardUnselect3;
    LinearLayout cardUnselect4;
    /**
     * The view drawn into the saved JPEG by viewToBitmap. Its current width and height are also
     * passed to stickers added from the sticker grid.
     */
    RelativeLayout fullImageLayout;
    /**
     * Scratch references used while filling the category and item lists. Each loop pass creates a
     * new object before it is added, so entries already in a list are never overwritten.
     */
    ArrayListForCheckBOSTCatagory backgroundCategory;
    private TwoWayGridView gridviewForBOSTCatagory;
    ArrayListForCheckBOSTCatagory overlayCategory;
    ArrayListForCheckBOSTCatagory stickerCategory;
    ArrayListForCheckBOSTItem backgroundItem;
    ArrayListForCheckBOSTItem overlayItem;
    ArrayListForCheckBOSTItem stickerItem;
    /**
     * Set to the ID text view of the category cell clicked last, in each tool's category handler.
     */
    TextView selectedIdText;
    private TwoWayGridView gridviewForBOSTItem;
    /**
     * Id handed to ColorPickerDialogFragment.newInstance; onColorSelected receives it back but
     * does not check it.
     */
    private static final int DIALOG_ID = 0;
    /**
     * Both are written by onColorSelected when a colour is picked. The gallery background result
     * sets backgroundChanged back to false.
     */
    int selectedColor = 0;
    Boolean backgroundChanged = false;
    /**
     * Starts false and is read only by onBackPressed: while it is false, back shows the save
     * dialog in place of leaving the screen.
     */
    Boolean saved = false;
    /**
     * Closing the interstitial saves and moves on only when save or share showed it. The ad shown
     * once the photos load leaves the user editing.
     */
    Boolean saveOnAdClose = false;
    private InterstitialAd mInterstitial;
    /**
     * Holds the latest gallery result. Each callback clears and refills it, and only its first
     * entry is read, since the gallery is always opened in single mode.
     */
    private List<PhotoInfo> mPhotoList;
    Toolbar toolbar;
    RelativeLayout filterLayout;
    RelativeLayout processLayout;
    /**
     * Twelve layouts indexed by the "Position" extra, 0 to 11. Any other value makes
     * setContentView fail with an out-of-range index. Each layout must define every id that
     * initilizeVariables looks up.
     */
    public Integer[] mLayoutFrame = {
            R.layout.three_collage_frame1, R.layout.three_collage_frame2,
            R.layout.three_collage_frame3, R.layout.three_collage_frame4,
            R.layout.three_collage_frame5, R.layout.three_collage_frame6,
            R.layout.three_collage_frame7, R.layout.three_collage_frame8
            , R.layout.three_collage_frame9, R.layout.three_collage_frame10,
            R.layout.three_collage_frame11, R.layout.three_collage_frame12};
    /**
     * Read once in onCreate with "0" as default. "0" routes banner, interstitial loading and ad
     * display through the Custom_Admob classes; any other value routes them through the Custom_Fb
     * classes.
     */
    private String mediation;

    /**
     * Runs setup in a fixed order: window flags before the content view, view lookups before
     * listeners and before the startup task that captures the views, and the mediation value
     * before any ad is loaded. Photo copying and display then run asynchronously, while gallery,
     * edit and save actions start only from user input.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws; both flags therefore come before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // "Position" defaults to 0, the layout without a background, when the extra is absent.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        // initilizeVariables has to run before ClickBost and the rest of onCreate, because every
        // listener below is attached to fields it fills and would otherwise hit null.
        initilizeVariables();
        ClickBost();
        // The branch below and later save, share and image-loaded code all compare this value with
        // "0", so it must be set before any ad is loaded.
        mediation = SharePrefUtils.getString(Constant_ad.MEDIATION, "0");

        //Banner and interstitial ad setup
        mAdView = findViewById(R.id.ad_linear1);
        customBannerAd = new Custom_Banner_Ad();
        // The full-screen ad is requested here, at startup, so that it can already be loaded when
        // the first photos finish decoding or when the user saves.
        if (mediation.equals("0")) {
            customBannerAd.reload_admob_banner_Ad(this, mAdView);
            load_admob_full_ad();
        } else {
            customBannerAd.reload_fb_banner_Ad(this, mAdView);
            load_fb_full_ad();
        }

        // The caller must supply one to three paths. copyPhotosToCache and showPhotosInViews index
        // this array and tempImagePaths by the same position.
        photoPaths = getIntent().getStringArrayExtra("Path");
        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
        backgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full display height in pixels. dispatchTouchEvent uses half of it to locate the
        // vertically centred sticker layout.
        screenHeight = displayMetrics.heightPixels;
        backgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resetStickersFocus();
            }
        });
        // Layout position 0 has no background area; it also gets the four-item long-press menu
        // through hasBackground below.
        if (getIntent().getIntExtra("Position", 0) == 0) {
            backgroundLayout.setVisibility(View.GONE);
        }
        if (getIntent().getIntExtra("Position", 0) == 0) {
            hasBackground = false;
        } else {
            hasBackground = true;
        }
        // The task's field initialisers capture photoView1 to photoView3 and the three pickers
        // when it is constructed here, so the views must already be found. new Void[0] is the
        // array that doInBackground later casts back to Void[].
        new setImageOnImageView().execute(new Void[0]);
        // These are set after the task starts, which is enough because they are read only when a
        // gallery pick is started or returns, both later user actions.
        requestCodeImage1 = 1000;
        requestCodeImage2 = 2000;
        requestCodeImage3 = 3000;
        // Created empty here so that the gallery callbacks can clear and refill it on their first
        // result.
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        // The panel starts with every tool closed. onResume repeats this and also hides the grids
        // and the back button.
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
        // Shared by every gallery launch on this screen: background_image is used behind editing
        // and preview, and the selection check mark is black.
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

        // Image loader and pause-on-scroll helper for the gallery. The click handlers below still
        // build a fresh pause listener for each CoreConfig.
        imageLoader = new GlideImageLoader();
        scrollListener = new GlidePauseOnScrollListener(false, true);
        // Camera off; edit, crop, rotate and preview allowed. Crop and rotate results do not
        // replace the source file, and cropping is not forced.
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
        // All four cards load the same anim_jump resource, but each gets its own instance.
        animStickerCard = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animFourthCard = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animBackgroundCard = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animOverlayCard = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // Each picker click rebuilds the gallery config and opens a single-photo pick with its
        // slot's code. The result arrives in mOnHanlderResultCallback, which writes the working
        // file and shows the slot view.
        img_select1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(requestCodeImage1, functionConfig, mOnHanlderResultCallback);
            }
        });

        img_select2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(requestCodeImage2, functionConfig, mOnHanlderResultCallback);
            }
        });

        img_select3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(requestCodeImage3, functionConfig, mOnHanlderResultCallback);
            }
        });

        // There is one detector per slot. A long press opens the options menu for index 0, 1 or 2,
        // which matches tempImagePaths and the photo views.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Picks the five-item menu with blur-background for layouts that have a
                // background, and the four-item menu for layout 0.
                if (hasBackground) {
                    ShowAlertDialogWithListviewWithBackground(0);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(0);
                }
            }
        });

        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (hasBackground) {
                    ShowAlertDialogWithListviewWithBackground(1);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(1);
                }
            }
        });
        final GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (hasBackground) {
                    ShowAlertDialogWithListviewWithBackground(2);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(2);
                }
            }
        });
        photoView1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When the detector reports the event as handled, the slot view's own pan and zoom
                // handling does not receive it; otherwise the view still handles it.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        photoView2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector1.onTouchEvent(motionEvent);
            }
        });

        photoView3.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector2.onTouchEvent(motionEvent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The open panel is found by which select card is showing, and its category grid is rebuilt.
                if (cardSelect1.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    // Rebuilding the category list also reattaches both grid listeners, so
                    // item-grid clicks are routed to the background handler again.
                    LoadCatagoryAndItemBackground();
                } else if (cardSelect2.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                } else if (cardSelect3.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });
    }
    /**
     * Looks up every view this screen uses by id. Later code calls methods on these fields without
     * null checks, so each layout in mLayoutFrame must contain all of them.
     */
    private void initilizeVariables() {
        filterLayout = findViewById(R.id.rlout_filter);
        // The filter panel stays hidden for the life of this screen; nothing below shows it again.
        filterLayout.setVisibility(View.GONE);
        photoView1 = findViewById(R.id.img_main1);
        photoView2 = findViewById(R.id.img_main2);
        photoView3 = findViewById(R.id.img_main3);
        img_blur = findViewById(R.id.img_blur);
        img_select1 = findViewById(R.id.img_main_select1);
        img_select2 = findViewById(R.id.img_main_select2);
        img_select3 = findViewById(R.id.img_main_select3);
        Overlay = findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = findViewById(R.id.gridviewForBOSTItem);
        back = findViewById(R.id.back);
        fullImageLayout = findViewById(R.id.rlout_full_img);
        cardSelect1 = findViewById(R.id.card_view_select1);
        cardSelect2 = findViewById(R.id.card_view_select2);
        cardSelect3 = findViewById(R.id.card_view_select3);
        cardSelect4 = findViewById(R.id.card_view_select4);
        cardUnselect1 = findViewById(R.id.card_view_unselect1);
        cardUnselect2 = findViewById(R.id.card_view_unselect2);
        cardUnselect3 = findViewById(R.id.card_view_unselect3);
        cardUnselect4 = findViewById(R.id.card_view_unselect4);
        backgroundLayout = findViewById(R.id.rlout_background);
        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
        textLayout =findViewById(R.id.TextLayout);
        stickerLayout = findViewById(R.id.StickerLayout);
        processLayout = findViewById(R.id.processLout);
        bigGear = findViewById(R.id.bigGear);
        smallGear = findViewById(R.id.smallGear);

        imageWithoutTextSticker = findViewById(R.id.ImageWithoutTextSticker);
        imageWithTextSticker = findViewById(R.id.ImageWithTextSticker);
        imageWithoutTextBackground = findViewById(R.id.ImageWithoutTextBackground);
        imageWithTextBackground = findViewById(R.id.ImageWithTextBackground);
        imageWithoutTextOverlay = findViewById(R.id.ImageWithoutTextOverlay);
        imageWithTextOverlay = findViewById(R.id.ImageWithTextOverlay);
    }

    /**
     * Wires the four-card tool panel. Opening a tool shows its select card and category grid and
     * rebuilds its lists, closing it hides both grids, and the fourth card opens the text editor.
     * Listeners that load a tool replace the item-grid listener, so whichever tool loaded last
     * owns item clicks.
     */
    private void ClickBost() {
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (cardSelect1.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                } else if (cardSelect2.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                } else if (cardSelect3.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });
        // Closing the background tool shows all four unselect cards and hides both grids and the
        // back button, leaving no tool open.
        cardSelect1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                imageWithoutTextBackground.startAnimation(animBackgroundCard);
                cardSelect1.setVisibility(View.GONE);
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });

        cardSelect2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                imageWithoutTextOverlay.startAnimation(animOverlayCard);
                cardSelect2.setVisibility(View.GONE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });

        cardSelect3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                imageWithoutTextSticker.startAnimation(animStickerCard);
                cardSelect3.setVisibility(View.GONE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });

        // Opening the background tool. Any other tool that is open gets its close animation, then
        // every other pair is forced closed so that only one select card shows.
        cardUnselect1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (cardSelect2.getVisibility() == View.VISIBLE) {
                    imageWithoutTextOverlay.startAnimation(animOverlayCard);
                }
                if (cardSelect3.getVisibility() == View.VISIBLE) {
                    imageWithoutTextSticker.startAnimation(animStickerCard);
                }
                imageWithTextBackground.startAnimation(animBackgroundCard);
                cardUnselect1.setVisibility(View.GONE);
                cardSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                // Called after the category grid is made visible. It fills the category list, sets
                // the adapter and replaces both grid listeners.
                LoadCatagoryAndItemBackground();
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect2.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
                // Opening a tool drops focus from every sticker, so no sticker stays active while
                // the panel is used.
                resetStickersFocus();
            }
        });

        cardUnselect2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both overlay images animate, the unselected one and the selected one, while any
                // other open tool animates its close.
                imageWithoutTextOverlay.startAnimation(animOverlayCard);
                if (cardSelect1.getVisibility() == View.VISIBLE) {
                    imageWithoutTextBackground.startAnimation(animBackgroundCard);
                }
                if (cardSelect3.getVisibility() == View.VISIBLE) {
                    imageWithoutTextSticker.startAnimation(animStickerCard);
                }
                imageWithTextOverlay.startAnimation(animOverlayCard);
                cardUnselect2.setVisibility(View.GONE);
                cardSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemOverlay();
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect1.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });

        cardUnselect3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                imageWithTextSticker.startAnimation(animStickerCard);
                if (cardSelect1.getVisibility() == View.VISIBLE) {
                    imageWithoutTextBackground.startAnimation(animBackgroundCard);
                }
                if (cardSelect2.getVisibility() == View.VISIBLE) {
                    imageWithoutTextOverlay.startAnimation(animOverlayCard);
                }
                cardUnselect3.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect2.setVisibility(View.GONE);
                cardSelect1.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });

        // Opens the text editor after the card's anim_jump ends, not at once. The animation
        // listener is set again on each click and replaces the earlier one, so one click opens the
        // editor once.
        cardUnselect4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cardUnselect4.startAnimation(animFourthCard);
                animFourthCard.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }
                    public void onAnimationRepeat(Animation animation) {
                    }
                    public void onAnimationEnd(Animation animation) {
                        // The item grid is hidden only when both grids are visible at once; in
                        // every other state the grids are left as they are.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }
                        cardUnselect2.setVisibility(View.VISIBLE);
                        cardUnselect3.setVisibility(View.VISIBLE);
                        cardUnselect1.setVisibility(View.VISIBLE);
                        cardSelect2.setVisibility(View.GONE);
                        cardSelect3.setVisibility(View.GONE);
                        cardSelect1.setVisibility(View.GONE);
                        // Starts TextFormatActivity with request code 1. The rendered text comes
                        // back in onActivityResult as a "Bitmap" byte array and is added as a
                        // sticker.
                        getsText();
                        resetStickersFocus();
                    }
                });
            }
        });
    }

    /**
     * Dispatches by request code: 10 sets the blur layer, 11 to 13 return an edited slot photo
     * from FilterActivity, and 1 returns rendered text as a sticker. Any other code and any result
     * other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The image is cleared first because ImageView.setImageURI skips reloading when it is
            // given the URI it already holds.
            if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(imageUri);
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    // The returned "ImageUri" is read as a file path through getPath, so it has to
                    // be a file path or a file URI.
                    File src = new File(imageUri.getPath());
                    File dest = new File(tempImagePaths[0]);
                    try {
                        // The edited image is copied over the slot's working file. If the copy
                        // fails it is only logged, and the view below reloads the file as it was.
                        FileUtils.copyFile(src, dest);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // setImage is called again with the same path because the file behind it has
                    // just been rewritten.
                    photoView1.setImage(ImageSource.uri(tempImagePaths[0]));
                }
            } else if (requestCode == 12) {
                if (resultCode == RESULT_OK) {
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    File src = new File(imageUri.getPath());
                    File dest = new File(tempImagePaths[1]);
                    try {
                        FileUtils.copyFile(src, dest);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    photoView2.setImage(ImageSource.uri(tempImagePaths[1]));
                }
            } else if (requestCode == 13) {
                if (resultCode == RESULT_OK) {
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    File src = new File(imageUri.getPath());
                    File dest = new File(tempImagePaths[2]);
                    try {
                        FileUtils.copyFile(src, dest);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    photoView3.setImage(ImageSource.uri(tempImagePaths[2]));
                }
            } else if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    // The text editor returns an encoded image as bytes, which are decoded here
                    // into a bitmap.
                    final byte[] img = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                    // decodeByteArray returns null for bytes it cannot decode. No sticker is added
                    // then, but the panel below is still reset.
                    if (bitmap != null) {
                        final StickerView stickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        relativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        relativeParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        // The sticker fills stickerLayout. Unlike the sticker grid, setWaterMark
                        // is given only the bitmap here, without the collage size.
                        stickerLayout.addView(stickerView, relativeParams);
                        stickerView.setWaterMark(bitmap);
                        // Registering the sticker lets resetStickersFocus and dispatchTouchEvent
                        // reach it, and its delete listener removes it from the list again.
                        stickerViews.add(stickerView);
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            public void onDelete(StickerView stickerView) {
                                if (stickerViews.contains(stickerView)) {
                                    stickerViews.remove(stickerView);
                                }
                            }
                        });
                    }
                    // Leaves every tool closed and empties all six lists, matching the state
                    // onResume sets.
                    cardUnselect1.setVisibility(View.VISIBLE);
                    cardUnselect2.setVisibility(View.VISIBLE);
                    cardUnselect3.setVisibility(View.VISIBLE);
                    cardUnselect4.setVisibility(View.VISIBLE);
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
            }
        }
    }

    /**
     * Inflates the save menu with its first item hidden; returning true keeps the menu shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        menu.getItem(0).setVisible(false);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.save) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The save item goes through saveimage, which may show an interstitial before nextActivity
        // writes the file.
        saveimage();
        return false;
    }

    /**
     * Draws the collage into a JPEG named after the current time, registers it with the media
     * scanner, then opens ShareActivitySingle with its path and finishes. On an I/O error it only
     * logs: no toast and no navigation.
     */
    private void nextActivity() {
        // Focus is taken off every sticker before the capture, so no sticker is focused in the
        // saved image.
        resetStickersFocus();
        try {
            Bitmap viewToBitmap = viewToBitmap(fullImageLayout);
            Date now = new Date();
            // The name follows the pattern year-month-day_hour-minute-second. Two saves within the
            // same second produce the same name, and the second write replaces the first file.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            // The "Text Photo Collage" folder is not created here. If it does not exist,
            // FileOutputStream throws FileNotFoundException and the catch below only prints it.
            String path=Environment.getExternalStorageDirectory() + "/Text Photo Collage/" +df.format(now)+".jpeg";
            FileOutputStream fos = new FileOutputStream(path);
            // JPEG at quality 100, the highest the compressor accepts. The alpha channel of the
            // ARGB capture is not kept in JPEG.
            viewToBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            File file = new File(path);
            // The scan broadcast makes the new file appear in gallery apps without waiting for a
            // full media scan.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(),"Image Saved in "+ file.getAbsolutePath(), Toast.LENGTH_LONG).show();

            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent.putExtra("ImagePath",path);
            startActivity(intent);
            // The editor closes once the share screen starts, so back from sharing does not return
            // here.
            finish();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loaded interstitial and leaves the save to its close callback, or saves at once
     * when no ad is ready. full_ad was created in onCreate for the same mediation value, so the
     * instanceof check matches once onCreate has run.
     */
    private void saveimage() {
        // Set before the ad is shown so that onAdClosed goes on to nextActivity rather than
        // leaving the user in the editor.
        saveOnAdClose = true;
        if (mediation.equals("0")) {
            if (full_ad instanceof Custom_Admob_Full_Ad) {
                Custom_Admob_Full_Ad adMobFullAd = (Custom_Admob_Full_Ad) full_ad;
                if (adMobFullAd.isLoaded()) {
                    adMobFullAd.show_admob_full_Ad(this);
                } else {
                    nextActivity();
                }
            }
        } else {
            if (full_ad instanceof Custom_Fb_full_ad) {
                Custom_Fb_full_ad facebookFullAds = (Custom_Fb_full_ad) full_ad;
                if (facebookFullAds.isLoaded()) {
                    facebookFullAds.show_fb_full_Ad(this);
                } else {
                    nextActivity();
                }
            }
        }

    }

    //Admob Ad and Fb Ad
    private Object full_ad;
    private Custom_Banner_Ad customBannerAd;
    private LinearLayout mAdView;

    /**
     * Creates a new interstitial, attaches the close and logging listener, and starts loading. It
     * is called from onCreate and again from its own onAdClosed, so there is always a fresh ad
     * after each one is shown.
     */
    public void load_admob_full_ad() {
        full_ad = new Custom_Admob_Full_Ad();
        Custom_Admob_Full_Ad adMobFullAd = (Custom_Admob_Full_Ad) full_ad;
        adMobFullAd.setMyNativeAdListener(new Custom_Admob_Full_Ad.MyAdViewAdListener() {
            @Override
            public void onAdClosed() {
                Log.e("TAG", "Interstitial ad Close.");
                // Closing the interstitial ends in nextActivity when the save menu or the Share
                // button in customDialog showed it; after the first photo load, editing goes on.
                // A new ad is requested first because this one has been used.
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
            public void onAdLoaded() {
                Log.e("TAG", "Interstitial ad Loaded.");
            }

            @Override
            public void onAdOpened() {
                Log.e("TAG", "Interstitial ad Open.");
            }
        });
        // Loading starts only after the listener is attached, so load and close events reach the
        // callbacks above.
        adMobFullAd.reload_admob_full_Ad(this);
    }

    /**
     * Same cycle as load_admob_full_ad, for any mediation value other than "0".
     */
    public void load_fb_full_ad() {
        full_ad = new Custom_Fb_full_ad();
        Custom_Fb_full_ad facebookFullAds = (Custom_Fb_full_ad) full_ad;

        facebookFullAds.setMyNativeAdListener(new Custom_Fb_full_ad.MyAdViewAdListener() {
            @Override
            public void onAdClosed() {
                Log.e("TAG", "Interstitial ad Close.");
                // As with the other network, closing the interstitial requests a new one and then,
                // after save or share, saves the collage and opens the share screen.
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
            public void onAdLoaded() {
                Log.e("TAG", "Interstitial ad Loaded.");
            }

            @Override
            public void onAdOpened() {
                Log.e("TAG", "Interstitial ad Open.");
            }
        });
        facebookFullAds.reload_fb_full_Ad(this);
    }

    /**
     * super.onBackPressed is never called, so back alone never finishes the screen: while saved is
     * false it opens the save dialog, otherwise it does nothing.
     */
    public void onBackPressed() {
        if (!saved) {
            saveDialog();
        }
    }

    /**
     * Back-button dialog with Cancel, Exit and Save. Save writes the collage as nextActivity does,
     * but then opens customDialog to offer sharing instead of going straight to the share screen.
     * Exit finishes without saving.
     */
    private void saveDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.save_dailog);
        TextView cancel = dialog.findViewById(R.id.txtcancel);
        TextView Exit = dialog.findViewById(R.id.txtExit);
        TextView Save = dialog.findViewById(R.id.txtSave);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        // The dialog is dismissed first, and sticker focus cleared, before the capture.
        Save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                resetStickersFocus();
                Bitmap viewToBitmap = viewToBitmap(fullImageLayout);
                Date now = new Date();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                String path = Environment.getExternalStorageDirectory() + "/Text Photo Collage/" + df.format(now) + ".jpeg";
                FileOutputStream fos = null;
                try {
                    // A missing output folder ends the save here with a toast; the dialog is
                    // already gone by then.
                    fos = new FileOutputStream(path);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                    return;
                }
                viewToBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File file = new File(path);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                Toast.makeText(getApplicationContext(),"Image Saved in "+ file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                // The saved path is passed on so that the share offer can open ShareActivitySingle
                // with this same file.
                customDialog(path);
            }
        });
        Exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Exit leaves without saving; nothing written earlier is removed.
                dialog.cancel();
                finish();
            }
        });
        // The window background is transparent, so only the dialog layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER");

        // The banner goes into the dialog's own container through a new local Custom_Banner_Ad,
        // separate from the customBannerAd field that serves the screen banner.
        adContainer = dialog.findViewById(R.id.native_banner_ad_container);
        Custom_Banner_Ad customBannerAd=new Custom_Banner_Ad();
        customBannerAd.reload_AppLovin_banner250_Ad(this,adContainer);

    }
    /**
     * Offers to share the file just saved at imagePath. Share sets saveOnAdClose and shows a
     * loaded interstitial, and when it closes onAdClosed runs nextActivity, which writes a new
     * capture and passes that path on. With no ad loaded, imagePath is opened directly. Not now
     * finishes the screen.
     */
    private void customDialog(String imagePath) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_save_dailog_2);
        TextView txtcancel = dialog.findViewById(R.id.txtcancel);
        TextView txtNotnow = dialog.findViewById(R.id.txtNotnow);
        TextView txtShare = dialog.findViewById(R.id.txtShare);
        txtcancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        txtShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Set before the ad is shown so the close callback continues to nextActivity.
                saveOnAdClose = true;
                if (mediation.equals("0")){
                    if (full_ad instanceof Custom_Admob_Full_Ad){
                        Custom_Admob_Full_Ad adMobFullAd=(Custom_Admob_Full_Ad) full_ad;
                        if (adMobFullAd.isLoaded()){
                            adMobFullAd.show_admob_full_Ad(getApplicationContext());
                        }else {
                            // With no loaded ad, the dialog closes, the share screen opens with
                            // the already saved file, and this screen finishes.
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                            intent.putExtra("ImagePath", imagePath);
                            startActivity(intent);
                            finish();
                        }
                    }
                }else {
                    if (full_ad instanceof Custom_Fb_full_ad){
                        Custom_Fb_full_ad fbFullAd=(Custom_Fb_full_ad) full_ad;
                        if(fbFullAd.isLoaded()){
                            fbFullAd.show_fb_full_Ad(getApplicationContext());
                        }else {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                            intent.putExtra("ImagePath", imagePath);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
        // Not now finishes the screen; the file saved a moment earlier stays on disk.
        txtNotnow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
                finish();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER");

        adContainer = dialog.findViewById(R.id.native_banner_ad_container);
        Custom_Banner_Ad customBannerAd=new Custom_Banner_Ad();
        customBannerAd.reload_AppLovin_banner250_Ad(this,adContainer);
    }

    /**
     * Draws the view and its children into a new ARGB_8888 bitmap at the view's current size, four
     * bytes per pixel: 1080 by 1080 takes 4,665,600 bytes. A view with zero width or height makes
     * createBitmap throw.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Long-press menu for layouts with a background. The case numbers follow the list order: 0
     * Edit, 1 Change, 2 blur background, 3 Delete, 4 Rotate. Adding or moving an entry means
     * renumbering the cases to match.
     */
    public void ShowAlertDialogWithListviewWithBackground(final int index) {
        List<String> listViewItem = new ArrayList<String>();
        listViewItem.add("Edit");
        listViewItem.add("Change");
        listViewItem.add("Set as blur background");
        listViewItem.add("Delete");
        listViewItem.add("Rotate");
        // The list becomes the CharSequence array that AlertDialog shows; a tapped row's position
        // arrives as item below.
        final CharSequence[] ITEMS = listViewItem.toArray(new String[listViewItem.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(ITEMS, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Edit sends the working file to FilterActivity under code 11 plus the slot index;
                // Change reopens the gallery with the slot's code. Both results rewrite
                // tempImagePaths[index] and reload the slot view.
                switch (item) {
                    case 0:
                        // Slot index maps to request code 11 + index and to tempImagePaths[index]: slot 2 uses
                        // code 13 and IMG3.jpeg.
                        if (index == 0) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", tempImagePaths[0]);
                            startActivityForResult(intent, 11);
                        } else if (index == 1) {
                            Intent intent2 = new Intent(getApplicationContext(), FilterActivity.class);
                            intent2.putExtra("image", tempImagePaths[1]);
                            startActivityForResult(intent2, 12);
                        } else if (index == 2) {
                            Intent intent3 = new Intent(getApplicationContext(), FilterActivity.class);
                            intent3.putExtra("image", tempImagePaths[2]);
                            startActivityForResult(intent3, 13);
                        }
                        break;
                    case 1:
                        if (index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestCodeImage1, functionConfig, mOnHanlderResultCallback);
                        } else if (index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestCodeImage2, functionConfig, mOnHanlderResultCallback);
                        } else if (index == 2) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestCodeImage3, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        img_blur.setImageDrawable(null);
                        // NO_CACHE matters because the file at tempImagePaths[index] is rewritten in place
                        // under the same path. A memory-cache hit would show the photo as it was
                        // before the last edit. The blur uses radius 5 and sampling 5.
                        Picasso.with(getApplicationContext())
                                .load(new File(tempImagePaths[index]))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);
                        break;
                    case 3:
                        // Delete only hides the photo and shows the picker again; the working file
                        // in tempImagePaths stays.
                        if (index == 0) {
                            photoView1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else if (index == 1) {
                            photoView2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        } else if (index == 2) {
                            photoView3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Rotation turns only the view by a quarter turn, through rotatePhoto.
                    case 4:
                        rotatePhoto(index);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Menu for layout 0, without the blur entry, so Delete is 2 and Rotate is 3 here, one lower
     * than in the five-item menu. Edit and Change work the same as there.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(final int index) {
        List<String> listViewItem = new ArrayList<String>();
        listViewItem.add("Edit");
        listViewItem.add("Change");
        listViewItem.add("Delete");
        listViewItem.add("Rotate");
        final CharSequence[] ITEMS = listViewItem.toArray(new String[listViewItem.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(ITEMS, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Edit uses the same codes, 11 to 13, so onActivityResult treats both menus alike.
                switch (item) {
                    case 0:
                        if (index == 0) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", tempImagePaths[0]);
                            startActivityForResult(intent, 11);
                        } else if (index == 1) {
                            Intent intent2 = new Intent(getApplicationContext(), FilterActivity.class);
                            intent2.putExtra("image", tempImagePaths[1]);
                            startActivityForResult(intent2, 12);
                        } else if (index == 2) {
                            Intent intent3 = new Intent(getApplicationContext(), FilterActivity.class);
                            intent3.putExtra("image", tempImagePaths[2]);
                            startActivityForResult(intent3, 13);
                        }
                        break;
                    case 1:
                        if (index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestCodeImage1, functionConfig, mOnHanlderResultCallback);
                        } else if (index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestCodeImage2, functionConfig, mOnHanlderResultCallback);
                        } else if (index == 2) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestCodeImage3, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        if (index == 0) {
                            photoView1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else if (index == 1) {
                            photoView2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        } else if (index == 2) {
                            photoView3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        rotatePhoto(index);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Opens the text editor under request code 1, which onActivityResult turns into a sticker.
     */
    public void getsText() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent,1);
        // overridePendingTransition right after starting the activity applies the fade pair to
        // this transition instead of the default animation.
        overridePendingTransition(R.anim.activity_fade_in,R.anim.activity_fade_out);
    }

    /**
     * Fills the background category grid with one cell per AllStaticData.RBackgtoundCatagoryThumb
     * entry and attaches both grid listeners. Category 0 opens the gallery, 1 the colour picker,
     * and 2 to 6 switch to an item grid; higher positions do nothing.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            backgroundCategory = new ArrayListForCheckBOSTCatagory();
            backgroundCategory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            backgroundCategory.setType(true);
            // IDs are the cell positions as text: "0", "1", "2" and so on.
            backgroundCategory.setID(i + "");
            ArrayListForCheckBCatagory.add(backgroundCategory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                selectedIdText = view.findViewById(R.id.IDText);
                // The item list is emptied first so the item grid holds only the chosen category,
                // and the item listener indexes that same list by position.
                ArrayListForCheckBItems.clear();
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    // The background pick uses its own code and callback, so it never overwrites a
                    // slot's working file.
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {
                    // The picked colour arrives in onColorSelected, which this activity implements
                    // as the picker's listener.
                    ColorPickerDialogFragment colorPickerDialogFragment = ColorPickerDialogFragment.newInstance(DIALOG_ID, null, null, Color.BLACK, true);
                    colorPickerDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    colorPickerDialogFragment.show(getFragmentManager(), "d");
                    Log.e("1", "1");
                }  else if(position == 2){
                    // Each pass adds one item with its thumbnail and full-size drawable, then
                    // hides the category grid and shows the item grid with the back button.
                    for (int j = 0; j < AllStaticData.RBackgtoundThreeThumb.length; j++){
                        backgroundItem = new ArrayListForCheckBOSTItem();
                        backgroundItem.setID("1");
                        backgroundItem.setType(true);
                        backgroundItem.setDrawableThumb(AllStaticData.RBackgtoundThreeThumb[j]);
                        backgroundItem.setDrawableOrignal(AllStaticData.RBackgtoundThreeOrignal[j]);
                        ArrayListForCheckBItems.add(backgroundItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }else if(position == 3){
                    for (int j = 0; j < AllStaticData.RBackgtoundFourThumb.length; j++){
                        backgroundItem = new ArrayListForCheckBOSTItem();
                        backgroundItem.setID("1");
                        backgroundItem.setType(true);
                        backgroundItem.setDrawableThumb(AllStaticData.RBackgtoundFourThumb[j]);
                        backgroundItem.setDrawableOrignal(AllStaticData.RBackgtoundFourOrignal[j]);
                        ArrayListForCheckBItems.add(backgroundItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }else if(position == 4){
                    for (int j = 0; j < AllStaticData.RBackgtoundFiveThumb.length; j++){
                        backgroundItem = new ArrayListForCheckBOSTItem();
                        backgroundItem.setID("1");
                        backgroundItem.setType(true);
                        backgroundItem.setDrawableThumb(AllStaticData.RBackgtoundFiveThumb[j]);
                        backgroundItem.setDrawableOrignal(AllStaticData.RBackgtoundFiveOrignal[j]);
                        ArrayListForCheckBItems.add(backgroundItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }else if(position == 5){
                    for (int j = 0; j < AllStaticData.RBackgtoundSixThumb.length; j++){
                        backgroundItem = new ArrayListForCheckBOSTItem();
                        backgroundItem.setID("1");
                        backgroundItem.setType(true);
                        backgroundItem.setDrawableThumb(AllStaticData.RBackgtoundSixThumb[j]);
                        backgroundItem.setDrawableOrignal(AllStaticData.RBackgtoundSixOrignal[j]);
                        ArrayListForCheckBItems.add(backgroundItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }else if(position == 6){
                    for (int j = 0; j < AllStaticData.RBackgtoundSevenThumb.length; j++){
                        backgroundItem = new ArrayListForCheckBOSTItem();
                        backgroundItem.setID("1");
                        backgroundItem.setType(true);
                        backgroundItem.setDrawableThumb(AllStaticData.RBackgtoundSevenThumb[j]);
                        backgroundItem.setDrawableOrignal(AllStaticData.RBackgtoundSevenOrignal[j]);
                        ArrayListForCheckBItems.add(backgroundItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Applies the full-size drawable of the clicked item as img_blur's view background.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // getType is set true for every item built above, so every click here applies.
                if (ArrayListForCheckBItems.get(position).getType()) {
                    // The image is cleared first because it would otherwise draw over the new
                    // background.
                    img_blur.setImageDrawable(null);
                    img_blur.setBackgroundResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Overlay categories: position 0 sets the "none" drawable at once, while 1 and 2 open item
     * grids. A click on an item puts its full-size drawable into the Overlay view.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            overlayCategory = new ArrayListForCheckBOSTCatagory();
            overlayCategory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            overlayCategory.setType(true);
            overlayCategory.setID(i + "");
            ArrayListForCheckOCatagory.add(overlayCategory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                selectedIdText = view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    for (int j = 0; j < AllStaticData.ROverlayOneThumb.length; j++){
                        overlayItem = new ArrayListForCheckBOSTItem();
                        overlayItem.setID("0");
                        overlayItem.setType(true);
                        overlayItem.setDrawableThumb(AllStaticData.ROverlayOneThumb[j]);
                        overlayItem.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[j]);
                        ArrayListForCheckOItems.add(overlayItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {
                    for (int j = 0; j < AllStaticData.ROverlayTwoThumb.length; j++) {
                        overlayItem = new ArrayListForCheckBOSTItem();
                        overlayItem.setID("1");
                        overlayItem.setType(true);
                        overlayItem.setDrawableThumb(AllStaticData.ROverlayTwoThumb[j]);
                        overlayItem.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[j]);
                        ArrayListForCheckOItems.add(overlayItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Replaces the item listener installed by the background or sticker tool, so item clicks
        // now set the overlay.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Sticker categories 0 to 9 each open an item grid from their AllStaticData arrays. A click on
     * an item adds a new StickerView over the collage; higher category positions do nothing.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            stickerCategory = new ArrayListForCheckBOSTCatagory();
            stickerCategory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            stickerCategory.setType(true);
            stickerCategory.setID(i + "");
            ArrayListForCheckSCatagory.add(stickerCategory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                selectedIdText = view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    for (int j = 0; j < AllStaticData.RStickerOneThumb.length; j++){
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("0");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerOneThumb[j]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerOneOrignal[j]);
                        ArrayListForCheckSItems.add(stickerItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("1", "1");
                    }
                } else if (position == 1) {
                    for (int j = 0; j < AllStaticData.RStickerTwoThumb.length; j++){
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerTwoThumb[j]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[j]);
                        ArrayListForCheckSItems.add(stickerItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                } else if(position == 2){
                    for (int j = 0; j < AllStaticData.RStickerThreeThumb.length; j++){
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerThreeThumb[j]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerThreeOriginal[j]);
                        ArrayListForCheckSItems.add(stickerItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }else if(position == 3){
                    for (int j = 0; j < AllStaticData.RStickerFourThumb.length; j++){
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerFourThumb[j]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerFourOriginal[j]);
                        ArrayListForCheckSItems.add(stickerItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }else if(position == 4){
                    for (int j = 0; j < AllStaticData.RStickerFiveThumb.length; j++){
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerFiveThumb[j]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerFiveOriginal[j]);
                        ArrayListForCheckSItems.add(stickerItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }else if(position == 5){
                    for (int j = 0; j < AllStaticData.RStickerSixThumb.length; j++){
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerSixThumb[j]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerSixOriginal[j]);
                        ArrayListForCheckSItems.add(stickerItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }else if(position == 6){
                    for (int j = 0; j < AllStaticData.RStickerSevenThumb.length; j++){
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerSevenThumb[j]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerSevenOriginal[j]);
                        ArrayListForCheckSItems.add(stickerItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }else if(position == 7){
                    for (int j = 0; j < AllStaticData.RStickerEightThumb.length; j++){
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerEightThumb[j]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerEightOriginal[j]);
                        ArrayListForCheckSItems.add(stickerItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }else if(position == 8){
                    for (int j = 0; j < AllStaticData.RStickerNineThumb.length; j++){
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerNineThumb[j]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerNineOriginal[j]);
                        ArrayListForCheckSItems.add(stickerItem);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }else if(position == 9){
                    for (int j = 0; j < AllStaticData.RStickerTenThumb.length; j++){
                        stickerItem = new ArrayListForCheckBOSTItem();
                        stickerItem.setID("1");
                        stickerItem.setType(true);
                        stickerItem.setDrawableThumb(AllStaticData.RStickerTenThumb[j]);
                        stickerItem.setDrawableOrignal(AllStaticData.RStickerTenOriginal[j]);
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
        // Each click adds another sticker; picking the same item twice gives two independent
        // stickers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Earlier stickers lose focus first, so only the new sticker can take focus.
                resetStickersFocus();
                final StickerView stickerView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM , R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP , R.id.StickerLayout);
                stickerLayout.addView(stickerView,params);
                // The full-size drawable is decoded at its resource size, not the thumbnail shown
                // in the grid.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal());
                // Unlike the text sticker, this one is given the collage height and width, read at
                // click time.
                stickerView.setWaterMark(bitmap, fullImageLayout.getHeight(), fullImageLayout.getWidth());
                // The same list and delete listener as for text stickers, so both kinds are
                // hit-tested and cleared of focus together.
                stickerViews.add(stickerView);
                stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    public void onDelete(StickerView stickerView) {
                        if(stickerViews.contains(stickerView)){
                            stickerViews.remove(stickerView);
                        }
                    }
                });
            }
        });
    }
    /**
     * Every return to this screen, from the gallery, FilterActivity, the text editor or the
     * background, closes all tools and hides both grids. On first start it also hides the grids
     * and the back button, which onCreate leaves as the layout sets them.
     */
    @Override
    public void onResume() {
        cardUnselect1.setVisibility(View.VISIBLE);
        cardUnselect2.setVisibility(View.VISIBLE);
        cardUnselect3.setVisibility(View.VISIBLE);
        cardUnselect4.setVisibility(View.VISIBLE);
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
        // The lists are emptied while their grids are hidden, so no item click can index into a
        // cleared list.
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
     * Leaving the screen closes the panel the same way, so it is already reset if onResume finds
     * nothing else changed.
     */
    @Override
    public void onPause() {
        Log.i("ON_PAUSE", "CALLED-------------------------");
        cardUnselect1.setVisibility(View.VISIBLE);
        cardUnselect2.setVisibility(View.VISIBLE);
        cardUnselect3.setVisibility(View.VISIBLE);
        cardUnselect4.setVisibility(View.VISIBLE);
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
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
     * The image is cleared so that the solid colour set as the view background is what shows.
     */
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        selectedColor = color;
        backgroundChanged = true;
    }

    /**
     * One category list and one item list per tool: B for background, O for overlay, S for
     * sticker. The grid adapters are built on these lists, and item click handlers index them by
     * position, so a list and its grid must be changed together.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();
    /**
     * Fixed working files in the hidden ".pipcollagetemp" folder on external storage, one per slot
     * and in slot order. Every instance of this screen shares them, and each copy, gallery pick or
     * filter result overwrites the slot's file in place.
     */
    String[] tempImagePaths = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator +
            "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator +
                    "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator +
                    "IMG3.jpeg"
    };

    /**
     * Turns a slot's gallery pick into its working file. The photo is decoded, written as a
     * quality-100 JPEG to the slot's file, and the slot view is shown and reloaded from that file.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            // Only the first entry is used, as the gallery was opened for a single photo.
            String imagePath = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == requestCodeImage1) {
                if (resultList != null) {

                    // The photo is decoded at full resolution and re-encoded, so a PNG or other
                    // format pick still ends up as a JPEG at the fixed path.
                    Bitmap bm = BitmapFactory.decodeFile(imagePath);
                    String fileName = Environment.getExternalStorageDirectory()+ File.separator + ".pipcollagetemp";
                    File folder = new File(fileName);
                    // mkdir creates only the last folder level; the parent is the external storage
                    // root.
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    // This name must match tempImagePaths[0], since the view below loads from that
                    // entry, not from this File.
                    File file = new File(fileName+ File.separator + "IMG1.jpeg");
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Showing the view and hiding the picker also restores a slot that the Delete
                    // entry had hidden.
                    img_select1.setVisibility(View.GONE);
                    photoView1.setVisibility(View.VISIBLE);
                    // recycle drops the previous image so that the new file is decoded fresh, even
                    // though its path is unchanged.
                    photoView1.recycle();
                    photoView1.setImage(ImageSource.uri(tempImagePaths[0]));
                }
            } else if (reqeustCode == requestCodeImage2) {
                if (resultList != null) {

                    Bitmap bm = BitmapFactory.decodeFile(imagePath);
                    String fileName = Environment.getExternalStorageDirectory()+ File.separator + ".pipcollagetemp";
                    File folder = new File(fileName);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File file = new File(fileName+ File.separator + "IMG2.jpeg");
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        fos.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select2.setVisibility(View.GONE);
                    photoView2.setVisibility(View.VISIBLE);
                    photoView2.recycle();
                    photoView2.setImage(ImageSource.uri(tempImagePaths[1]));
                }
            } else if (reqeustCode == requestCodeImage3) {
                if (resultList != null) {
                    Bitmap bm = BitmapFactory.decodeFile(imagePath);
                    String fileName = Environment.getExternalStorageDirectory()+ File.separator + ".pipcollagetemp";
                    File folder = new File(fileName);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File file = new File(fileName+ File.separator + "IMG3.jpeg");
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select3.setVisibility(View.GONE);
                    photoView3.setVisibility(View.VISIBLE);
                    photoView3.recycle();
                    photoView3.setImage(ImageSource.uri(tempImagePaths[2]));
                }
            }
        }

        // Failures from either slot show the gallery's error message and leave the slot as it was.
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };



    /**
     * The picked photo goes into img_blur straight from its own path, unblurred and not copied
     * into tempImagePaths.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        // Requested by the background tool with REQUESTCODEFORBACKGROUND; any other code is
        // ignored.
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            // Only the first entry of the single-photo result is used.
            String imagePath = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // NO_CACHE makes Picasso decode the file again instead of serving a
                    // memory-cached copy.
                    Picasso.with(getApplicationContext()).load(new File(imagePath)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    backgroundChanged = false;
                }
            }
        }

        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Startup task: onPreExecute shows the progress overlay on the UI thread, doInBackground
     * copies the "Path" photos into the working files on a worker thread, and onPostExecute loads
     * each filled slot view on the UI thread.
     */
    public class setImageOnImageView extends AsyncTask {
        /**
         * Field initialisers run when the task is created in onCreate, so the arrays hold the
         * views found by initilizeVariables in slot order 0, 1, 2.
         */
        SubsamplingScaleImageView[] photoViews = {photoView1, photoView2, photoView3};
        ImageView[] photoSelectImages = {img_select1, img_select2, img_select3};

        /**
         * Starts the overlay with the two gears turning in opposite directions; it stays until the
         * last filled slot reports its image loaded.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            processLayout.setVisibility(View.VISIBLE);
            Animation clockwiseAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.rotate_clockwise);
            Animation antiClockwiseAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.rotate_anticlockwise);
            bigGear.startAnimation(clockwiseAnimation);
            smallGear.startAnimation(antiClockwiseAnimation);
        }

        /**
         * onCreate passes a Void[] to execute, so the cast back to Void[] holds; any other array
         * type would throw ClassCastException here.
         */
        protected Object doInBackground(Object[] objects) {
            return copyPhotosToCache((Void[])objects);
        }

        /**
         * doInBackground always returns null, so the Void cast receives null.
         */
        protected void onPostExecute(Object o) {
            showPhotosInViews((Void)o);
        }

        protected Void copyPhotosToCache(Void... voids) {
            // photoPaths may hold at most three entries, one per slot in tempImagePaths; a fourth would
            // index past it. A copy that fails is only logged, and that slot then shows whatever file
            // already sits at its tempImagePaths entry.
            for(int index=0;index < photoPaths.length;index++) {
               File src = new File(photoPaths[index]);
               File dest = new File(tempImagePaths[index]);
                try {
                    FileUtils.copyFile(src, dest);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Fills the slots that have a photo path and leaves the rest as pickers. With two paths,
         * slots 0 and 1 show photos, slot 2 keeps img_select3, and the image listener goes on slot
         * 1.
         */
        protected void showPhotosInViews(Void ignored) {
            // The AsyncTask superclass's onPostExecute is called from here, because onPostExecute
            // above hands its work to this method.
            super.onPostExecute(ignored);

            // Loops over all three slots but fills only indexes below photoPaths.length.
            for(int index = 0; index < photoSelectImages.length;index++) {
                if(index < photoPaths.length) {
                    // Each view loads from the working file copied in doInBackground, not from the
                    // original path.
                    photoViews[index].setImage(ImageSource.uri(tempImagePaths[index]));
                    photoViews[index].setVisibility(View.VISIBLE);
                    photoSelectImages[index].setVisibility(View.GONE);
                    // The image listener goes only on the last filled slot, and removes itself on its
                    // first load, so a later edit or change of that photo keeps the chosen
                    // background. With an empty photoPaths no listener is attached, and the
                    // progress overlay is never hidden.
                    if(index == photoPaths.length - 1) {
                        photoViews[index].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {
                            }
                            @Override
                            public void onImageLoaded() {
                                photoViews[photoPaths.length - 1].setOnImageEventListener(null);
                                // Runs once the last filled slot has decoded. If an interstitial
                                // is ready at this point, it is shown, and the background is built
                                // beneath it. Closing the ad leaves the user editing.
                                Bitmap bitmap = null;
                                // The ad branch follows mediation, and the background build and
                                // the stopping of the gears run inside each instanceof branch,
                                // after the ad, if any, has been shown.
                                if (mediation.equals("0")) {
                                    if (full_ad instanceof Custom_Admob_Full_Ad) {
                                        Custom_Admob_Full_Ad adMobFullAd = (Custom_Admob_Full_Ad) full_ad;
                                        if (adMobFullAd.isLoaded()) {
                                            adMobFullAd.show_admob_full_Ad(getApplicationContext());
                                        }
                                        try {
                                            // The background is always built from slot 0's working
                                            // file, whichever slot was last to load. file: URIs go
                                            // to the EXIF branch of rotateImageIfRequired.
                                            Uri uri = Uri.fromFile(new File(tempImagePaths[0]));
                                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                            bitmap=rotateImageIfRequired(bitmap,uri);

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

                                        // Picasso loads asynchronously, so the sharp, rotated
                                        // bitmap set above stays on screen until the blurred copy
                                        // replaces it.
                                        Picasso.with(getApplicationContext())
                                                .load(new File(tempImagePaths[0]))
                                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                .into(img_blur);
                                        // Stopping both animations and hiding processLayout ends
                                        // the progress overlay started in onPreExecute.
                                        bigGear.clearAnimation();
                                        smallGear.clearAnimation();
                                        processLayout.setVisibility(View.GONE);
                                    }
                                }else {if (full_ad instanceof Custom_Fb_full_ad) {
                                    Custom_Fb_full_ad facebookFullAds = (Custom_Fb_full_ad) full_ad;
                                    if (facebookFullAds.isLoaded()) {
                                        facebookFullAds.show_fb_full_Ad(getApplicationContext());
                                    }
                                    try {
                                        Uri uri = Uri.fromFile(new File(tempImagePaths[0]));
                                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                        bitmap=rotateImageIfRequired(bitmap,uri);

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
                                    bigGear.clearAnimation();
                                    smallGear.clearAnimation();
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

    /**
     * Required by ColorPickerDialogListener; closing the picker without a choice leaves the
     * background as it was.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }
    /**
     * Returns the bitmap turned upright. content: URIs read the MediaStore orientation column in
     * degrees, and other URIs read the EXIF orientation tag from the file at the URI's path.
     */
    public Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage) throws IOException {
        // With content: URIs and no matching row, the bitmap comes back unrotated.
        if (selectedImage.getScheme().equals("content")) {
            String[] projection = { MediaStore.Images.ImageColumns.ORIENTATION };
            Cursor c = getContentResolver().query(selectedImage, projection, null, null, null);
            if (c.moveToFirst()) {
                final int rotation = c.getInt(0);
                c.close();
                return rotateImage(img, rotation);
            }
            return img;
        }else{
            // ExifInterface reads the file at the URI's path, so this branch needs a file path.
            ExifInterface ei = new ExifInterface(selectedImage.getPath());
            ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // EXIF orientation 6 gives a 90 degree turn, 8 gives 270, 3 gives 180, and 0 gives 0.
            // Any other value returns the bitmap as it is.
            if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6"))
            {
                return rotateImage(img, 90);
            }else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8"))
            {
                return rotateImage(img, 270);
            }else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3"))
            {
                return rotateImage(img, 180);
            }else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("0"))
            {
                return rotateImage(img, 0);
            }else{
                return img;
            }
        }
    }
    /**
     * Returns a new bitmap rotated by degree, with filtering on. A 90 or 270 turn swaps the sides:
     * 4000 by 3000 becomes 3000 by 4000.
     */
    private static Bitmap rotateImage(Bitmap src, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return rotatedImg;
    }

    /**
     * Adds a quarter turn to the display orientation of one slot view, picked from an array in
     * slot order 0, 1, 2.
     */
    private void rotatePhoto(int index){
        SubsamplingScaleImageView[] photoViews={photoView1,photoView2,photoView3};
        // index must be 0, 1 or 2, the long-press slot index.
        int orientation=photoViews[index].getOrientation();
        int rotation=90;
        // The orientation steps through 0, 90, 180, 270 and back to 0: 270 + 90 = 360, and 360 %
        // 360 = 0. Only the display orientation changes; the file at tempImagePaths[index] is untouched, so
        // edit and blur still read it unrotated.
        orientation=(orientation+rotation)%360;
        photoViews[index].setOrientation(orientation);
    }

    /**
     * Every sticker on the collage, in the order added. dispatchTouchEvent walks it in that order,
     * and each sticker's delete listener removes it again.
     */
    List<StickerView> stickerViews = new ArrayList<>();
    /**
     * Display height captured in onCreate from the default display metrics.
     */
    private int screenHeight;

    /**
     * Clears focus on every tracked sticker. Save, opening a tool, a tap on the background and
     * each new sticker all call it.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : stickerViews) {
            sticker.setFocusable(false);
        }
    }
    /**
     * On each touch-down, hit-tests all stickers, focuses any hit and brings it to front. It
     * always passes the event on, so the views under the finger still receive it.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(event);
        }
        // Touch position relative to the vertically centred sticker layout
        int x = (int) event.getX();
        // With a screen height of 1920 and a sticker layout 1080 tall, the offset is 960 minus
        // 540, or 420, so a touch at y 1000 tests y 580. x is used unchanged, which assumes the
        // layout starts at the left edge.
        int y = ((int) event.getY()) - ((screenHeight / 2) - (stickerLayout.getHeight() / 2));
        // When stickers overlap at the point, each hit clears the others and takes focus in turn,
        // so the last one in the list ends focused and on top.
        for (StickerView stickerView : stickerViews) {
            if (stickerView.getContentRect().contains(x, y)) {
                resetStickersFocus();
                stickerView.setFocusable(true);
                stickerView.bringToFront();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
