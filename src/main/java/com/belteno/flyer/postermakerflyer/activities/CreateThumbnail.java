/*
 * Builds an image editor screen: it loads the picture named by the intent's "Uri" extra, centres
 * it on a square canvas as wide as the screen, and shows it as the base image. Text and image
 * overlays can be stacked on top inside customFrame. viewsList holds the overlays and curentIndex
 * marks the selected one, with -1 meaning the base image is the target; most handlers branch on
 * that index and on whether the selected view is a TextView or an ImageView. Filters, effects and
 * colour adjustments run through GPUImage on the base bitmap, or on the selected overlay's
 * tempBitmap. The filter, font, setting and effect lists are built only after the image load
 * finishes, because the filter thumbnails come from filterbitmap. Saving draws customFrame into a
 * bitmap, crops it back to the loaded image's rectangle and writes a JPEG.
 */
package com.belteno.flyer.postermakerflyer.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belteno.flyer.postermakerflyer.R;
import com.belteno.flyer.postermakerflyer.adapters.EffectsAdapter;
import com.belteno.flyer.postermakerflyer.adapters.FiltersAdapter;
import com.belteno.flyer.postermakerflyer.adapters.FontFamilyAdapter;
import com.belteno.flyer.postermakerflyer.adapters.SettingAdapter;
import com.belteno.flyer.postermakerflyer.adapters.ThumbnailAdapter;
import com.belteno.flyer.postermakerflyer.imagePicker.DefaultCallback;
import com.belteno.flyer.postermakerflyer.imagePicker.EasyImage;
import com.belteno.flyer.postermakerflyer.models.FontFamilyModel;
import com.belteno.flyer.postermakerflyer.models.SettingModel;
import com.belteno.flyer.postermakerflyer.thumbnails.Blender;
import com.belteno.flyer.postermakerflyer.utils.AppPref;
import com.belteno.flyer.postermakerflyer.utils.ChatEditText;
import com.belteno.flyer.postermakerflyer.utils.Constains;
import com.belteno.flyer.postermakerflyer.utils.FontClass;
import com.belteno.flyer.postermakerflyer.utils.RecyclerItemClick;
import com.belteno.flyer.postermakerflyer.utils.ViewChanger;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class CreateThumbnail extends AppCompatActivity implements View.OnClickListener {
    /**
     * Current values fed to the GPUImage brightness, contrast, saturation, sharpen and vignette
     * filters. They start at the neutral values that setAllSettingNormal restores. The settings
     * list click handler maps them onto settingSeekbar, and the bar's release handler maps them
     * back.
     */
    public float PROGRESS_BRIGHTNESS = 0.0f;
    public float PROGRESS_CONTRAST = 1.0f;
    public float PROGRESS_SATURATION = 1.0f;
    public float PROGRESS_SHARPNESS = 0.0f;
    public float PROGRESS_VIGNETTE = 0.75f;
    /**
     * Range for mapping the 0 to 100 settings bar onto sharpness: 0 maps to -4, 100 maps to 4 and
     * 50 maps to the default 0.0. At the default value no sharpen filter is added to the group.
     */
    public float Sharpen_Def = 0.0f;
    public float Sharpen_Max = 4.0f;
    public float Sharpen_Min = -4.0f;
    /**
     * Vignette start ranges from 0.3 to 0.75. The default equals the maximum, so with the bar at
     * 100 no vignette filter is added; lower bar values pass a smaller start value to the filter.
     */
    public float Vignette_Def = 0.75f;
    public float Vignette_Max = 0.75f;
    public float Vignette_Min = 0.3f;
    /**
     * Width and height of the image as Glide delivered it, before it is placed on the square
     * canvas. loadBitmapFromView crops the rendered frame to this size at offset xo, yo.
     */
    int bitw;
    int bith;
    /**
     * Alpha (0 to 255) last set on the image opacity bar, or 255 by default. The colour picker
     * reuses it as the alpha of the tint it draws over an image overlay.
     */
    int coloralpha;
    RecyclerView effectview;
    ArrayList<String> effectList;
    EffectsAdapter effectsAdapter;
    SeekBar effectseekbar;
    LinearLayout effectlayout;
    /**
     * Index of the last tapped effect, or -1 until one is chosen. The effect bar's release handler
     * applies this index again with the new strength.
     */
    int currenteffect;
    FontFamilyAdapter fontFamilyAdapter;
    RecyclerView fontfamilyview;
    ArrayList<FontFamilyModel> fontList;
    LinearLayout addText, font, color, opacity;
    /**
     * bitmap is the loaded base image; every base filter, effect and adjustment starts from it, so
     * results replace each other instead of stacking. tempBitmap plays the same part for the
     * selected image overlay. galleryBitmap is filled by bitmapFromUri.
     */
    Bitmap bitmap, tempBitmap, galleryBitmap;
    /**
     * Small square centre crop of the base image, about 144 px on its short side. prepareThumbnail
     * uses it as the source for the filter preview thumbnails.
     */
    Bitmap filterbitmap;
    ArrayList<Bitmap> filerBitmapList;
    LinearLayout ll_selector;
    LinearLayout main_textbt, maing_gallarybit;
    LinearLayout main_effectbt;
    LinearLayout maint_filterbt;
    LinearLayout main_watermarkbt;
    LinearLayout main_settingbt;
    InputMethodManager inputManager;
    /**
     * Which setting settingSeekbar is editing, as one of the Constains setting constants.
     * setAllSettingNormal sets it to 0.
     */
    int setting_click;
    RecyclerView settingview, watermarkview, filterview;
    LinearLayout fontlayout, filterlayout, settinglayout, watermarklayout;
    ArrayList<SettingModel> settingList;
    SettingAdapter settingAdapter;
    ThumbnailAdapter thumbnailAdapter;
    ArrayList<String> watermarkList;
    FiltersAdapter filtersAdapter;
    SeekBar opacityfont, settingSeekbar, filterseekbar, watermarkopacity;
    ImageView closeimg, zoom, img_gallery;
    ImageView rottageimage;
    ImageView baseImage, colorpicker;
    TextView txt_opecity, txt_color, txt_font, txt_add_text;
    ImageView img_text, img_opecity, img_font, img_color, img_watermark, img_add_text, img_effects, img_filter, img_setting;
    ArrayList<String> filterlist;
    MenuItem save, addfont;
    LinearLayout topviewfont;
    /**
     * Overlay views added to customFrame, in the order they were added. curentIndex indexes into
     * this list, and removing an entry shifts later entries down by one.
     */
    ArrayList<View> viewsList;
    /**
     * Offset between the touch point and the dragged view, taken on ACTION_DOWN so the view keeps
     * its grab point during ACTION_MOVE instead of jumping under the finger.
     */
    public int _xDelta, _yDelta;
    FrameLayout selectorImage, customFrame;
    boolean visibleAddFont;
    /**
     * Values captured on ACTION_DOWN of the zoom handle: t_x and t_y hold the touch point, and b_x
     * and b_y hold the image overlay's width and height that the resize grows from.
     */
    public double t_x, t_y, b_x, b_y;
    /**
     * Gesture anchor shared by two handles: the rotate handle stores the gap between the finger
     * angle and the view rotation here, and the zoom handle stores the starting distance from the
     * view centre.
     */
    double rotagevalue;
    ChatEditText ettext;
    LinearLayout textofWaterMark, rootview;
    double fontSize;
    int width;
    Uri imageUri;
    /**
     * curentIndex is the selected overlay's index in viewsList, or -1 for none. currentfilter is
     * the last applied filter position, which the filter bar's release handler applies again.
     */
    int curentIndex, currentfilter;
    /**
     * Scratch value for rotation: the settings list stores a bar position (0 to 100) in it, and
     * the settings bar stores an angle in degrees.
     */
    float roateteProgress;
    /**
     * Offset of the loaded image inside the square canvas. setBaseImage sets at most one of the
     * two, because the image is centred along a single axis.
     */
    int xo = 0, yo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_water_mark);
        bitw = 0;
        bith = 0;
        bitmap = null;
        coloralpha = 255;
        curentIndex = -1;
        currenteffect = -1;
        currentfilter = -1;
        filterbitmap = null;
        roateteProgress = 0.0f;
        rotagevalue = 0.0d;
        setting_click = 0;
        visibleAddFont = false;
        init();
        visibleTextLayout();
        setupView();
        setWaterMarkAdapter();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fontList = new ArrayList<>();
        settingList = new ArrayList<>();
        watermarkList = new ArrayList<>();
        effectList = new ArrayList<>();
        filterlist = new ArrayList<>();
        filerBitmapList = new ArrayList<>();
        imageUri = Uri.parse(getIntent().getStringExtra("Uri"));
        viewsList = new ArrayList<>();
        customFrame = (FrameLayout) findViewById(R.id.customeframe);
        selectorImage = (FrameLayout) findViewById(R.id.selectorImage);
        ll_selector = (LinearLayout) findViewById(R.id.ll_selector);
        rottageimage = (ImageView) findViewById(R.id.rottageimage);
        closeimg = (ImageView) findViewById(R.id.closeimg);
        baseImage = (ImageView) findViewById(R.id.baseImage);
        zoom = (ImageView) findViewById(R.id.zoom);
        textofWaterMark = (LinearLayout) findViewById(R.id.textofWaterMark);
        ettext = (ChatEditText) findViewById(R.id.ettext);
        addText = (LinearLayout) findViewById(R.id.addText);
        main_textbt = (LinearLayout) findViewById(R.id.main_textbt);
        maing_gallarybit = (LinearLayout) findViewById(R.id.maing_gallarybit);
        maint_filterbt = (LinearLayout) findViewById(R.id.maint_filterbt);
        main_effectbt = (LinearLayout) findViewById(R.id.main_effectbt);
        opacity = (LinearLayout) findViewById(R.id.opacity);
        color = (LinearLayout) findViewById(R.id.color);
        font = (LinearLayout) findViewById(R.id.font);
        main_watermarkbt = (LinearLayout) findViewById(R.id.main_watermarkbt);
        main_settingbt = (LinearLayout) findViewById(R.id.main_settingbt);
        filterview = (RecyclerView) findViewById(R.id.filterview);
        settingview = (RecyclerView) findViewById(R.id.settingview);
        watermarkview = (RecyclerView) findViewById(R.id.watermarkview);
        fontfamilyview = (RecyclerView) findViewById(R.id.fontfamilyview);
        effectview = (RecyclerView) findViewById(R.id.effectview);
        fontlayout = (LinearLayout) findViewById(R.id.fontlayout);
        filterlayout = (LinearLayout) findViewById(R.id.filterlayout);
        topviewfont = (LinearLayout) findViewById(R.id.topviewfont);
        rootview = (LinearLayout) findViewById(R.id.rootview);
        settinglayout = (LinearLayout) findViewById(R.id.settinglayout);
        effectlayout = (LinearLayout) findViewById(R.id.effectlayout);
        watermarklayout = (LinearLayout) findViewById(R.id.watermarklayout);
        opacityfont = (SeekBar) findViewById(R.id.opacityfont);
        settingSeekbar = (SeekBar) findViewById(R.id.settingSeekbar);
        effectseekbar = (SeekBar) findViewById(R.id.effectseekbar);
        filterseekbar = (SeekBar) findViewById(R.id.filterseekbar);
        watermarkopacity = (SeekBar) findViewById(R.id.watermarkopacity);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        colorpicker = (ImageView) findViewById(R.id.colorpicker);
        img_text = (ImageView) findViewById(R.id.img_text);
        img_gallery = (ImageView) findViewById(R.id.img_gallery);
        img_effects = (ImageView) findViewById(R.id.img_effects);
        img_filter = (ImageView) findViewById(R.id.img_filter);
        img_setting = (ImageView) findViewById(R.id.img_setting);
        img_watermark = (ImageView) findViewById(R.id.img_watermark);
        img_add_text = (ImageView) findViewById(R.id.img_add_text);
        img_font = (ImageView) findViewById(R.id.img_font);
        img_color = (ImageView) findViewById(R.id.img_color);
        img_opecity = (ImageView) findViewById(R.id.img_opecity);
        txt_opecity = (TextView) findViewById(R.id.txt_opecity);
        txt_color = (TextView) findViewById(R.id.txt_color);
        txt_font = (TextView) findViewById(R.id.txt_font);
        txt_add_text = (TextView) findViewById(R.id.txt_add_text);
        // The load is asynchronous. The filter, font, setting and effect adapters are created from
        // its callback once bitmap and filterbitmap exist.
        setBaseImage(imageUri);
    }

    /**
     * Runs once the base image has loaded. setFilterAdapter builds its thumbnails from
     * filterbitmap, so this must not run earlier. setPrefrenceNormal needs the font adapter
     * created here.
     */
    public void setAllPreDifineAdapter() {
        setFilterAdapter();
        setFontFamilyAdapter();
        setSettingAdapter();
        setEffectAdapter();
    }

    @SuppressLint("WrongConstant")
    private void setEffectAdapter() {
        // Each tap records the position, so the effect bar can apply it again with a new strength,
        // and applies the effect at once.
        effectList.addAll(Constains.getEffectList());
        effectview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        effectsAdapter = new EffectsAdapter(getApplicationContext(), effectList, new RecyclerItemClick() {
            public void onClick(int postion) {
                currenteffect = postion;
                setEffects(postion);
            }
        });
        effectview.setAdapter(effectsAdapter);
    }

    /**
     * Applies an effect asset as an overlay blend, then screen-blends the source back over the
     * result. Position -1 does nothing and position 0 restores the untouched source. When an
     * overlay is selected, only an ImageView is changed, working from tempBitmap, and the method
     * returns; otherwise the base image is rebuilt from bitmap. Because each call starts from the
     * source, effects do not accumulate.
     */
    public void setEffects(int postion) {
        if (postion != -1) {
            GPUImage imageloader = new GPUImage(this);
            if (postion != 0) {
                GPUImageOverlayBlendFilter filter = new GPUImageOverlayBlendFilter();
                Bitmap effect = Constains.getBitmapFromAsset(getApplicationContext(), effectList.get(postion));
                Bitmap scaledEffect = Bitmap.createScaledBitmap(effect, effect.getWidth(), effect.getHeight(), true);
                Bitmap bmOverlay = Bitmap.createBitmap(scaledEffect.getWidth(), scaledEffect.getHeight(), Config.ARGB_8888);
                Canvas canvas = new Canvas(bmOverlay);
                Paint paint = new Paint();
                // Effect strength turns the bar percentage into paint alpha for the effect layer;
                // for example, 40 gives round(40 * 255 / 100) = 102.
                paint.setAlpha(Math.round((((float) effectseekbar.getProgress()) * 255.0f) / 100.0f));
                canvas.drawBitmap(scaledEffect, 0.0f, 0.0f, paint);
                filter.setBitmap(bmOverlay);
                imageloader.setFilter(filter);
            }
            // Image overlay path: the effect is computed from tempBitmap, so picking another
            // effect replaces the previous one on that overlay.
            if (curentIndex != -1 && viewsList.get(curentIndex) instanceof ImageView) {
                if (postion == 0) {
                    ((ImageView) viewsList.get(curentIndex)).setImageBitmap(tempBitmap);
                } else {
                    // Two passes: first an overlay blend of the source with the effect layer, then
                    // a screen blend of that result with the source as the second input.
                    Bitmap blended = imageloader.getBitmapWithFilterApplied(tempBitmap);
                    GPUImageScreenBlendFilter blendFilter = new GPUImageScreenBlendFilter();
                    blendFilter.setBitmap(tempBitmap);
                    imageloader.setFilter(blendFilter);
                    ((ImageView) viewsList.get(curentIndex)).setImageBitmap(imageloader.getBitmapWithFilterApplied(blended));
                }
            }
            // Any selected overlay stops here, so the base image changes only when nothing is
            // selected; a selected TextView gets no effect at all.
            if (curentIndex != -1) {
                return;
            }
            if (postion == 0) {
                baseImage.setImageBitmap(bitmap);
                return;
            }
            Bitmap blended = imageloader.getBitmapWithFilterApplied(bitmap);
            GPUImageScreenBlendFilter blendFilter = new GPUImageScreenBlendFilter();
            blendFilter.setBitmap(bitmap);
            imageloader.setFilter(blendFilter);
            baseImage.setImageBitmap(imageloader.getBitmapWithFilterApplied(blended));
        }
    }

    @SuppressLint("WrongConstant")
    private void setWaterMarkAdapter() {
        // Each tap adds a new image overlay built from the asset path at that position and selects
        // it; the overlay already selected is left in place.
        watermarkList.addAll(Constains.getWaterMarkList());
        watermarkview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        thumbnailAdapter = new ThumbnailAdapter(getApplicationContext(), watermarkList, new RecyclerItemClick() {
            public void onClick(int postion) {
                addViewWaterMark(watermarkList.get(postion), null, false);
            }
        });
        watermarkview.setAdapter(thumbnailAdapter);
    }

    @SuppressLint("WrongConstant")
    private void setSettingAdapter() {
        settingList.addAll(Constains.getSettingTitle());
        settingview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        settingAdapter = new SettingAdapter(getApplicationContext(), settingList, new RecyclerItemClick() {
            public void onClick(int postion) {
                setSettingFalse();
                settingList.get(postion).setSelectedpos(true);
                // Each branch places the bar at the stored value: brightness b goes to (b + 1) *
                // 50, so -1 to 1 spans 0 to 100; contrast c goes to c * 25; saturation s goes to s
                // * 50. The bar's release handler uses the inverse formulas.
                if (postion == Constains.BRIGHTNESS) {
                    setting_click = Constains.BRIGHTNESS;
                    settingSeekbar.setProgress((int) ((PROGRESS_BRIGHTNESS + 1.0f) * 50.0f));
                }
                if (postion == Constains.CONTRAST) {
                    setting_click = Constains.CONTRAST;
                    settingSeekbar.setProgress((int) (PROGRESS_CONTRAST * 25.0f));
                }
                if (postion == Constains.SATURATION) {
                    setting_click = Constains.SATURATION;
                    settingSeekbar.setProgress((int) (PROGRESS_SATURATION * 50.0f));
                }
                if (postion == Constains.ROTATEX) {
                    setting_click = Constains.ROTATEX;
                    // Rotation settings read the selected view's current angle and map 0 to 360
                    // degrees onto 0 to 100. With nothing selected, the bar resets to 0.
                    if (curentIndex != -1) {
                        settingSeekbar.setProgress((int) (((viewsList.get(curentIndex).getRotationX() * 100.0f) / 360.0f)));
                    } else {
                        settingSeekbar.setProgress(0);
                    }
                }
                if (postion == Constains.ROTATEY) {
                    setting_click = Constains.ROTATEY;
                    if (curentIndex != -1) {
                        settingSeekbar.setProgress((int) (((viewsList.get(curentIndex).getRotationY() * 100.0f) / 360.0f)));
                    } else {
                        settingSeekbar.setProgress(0);
                    }
                }
                if (postion == Constains.ROTATE) {
                    setting_click = Constains.ROTATE;
                    if (curentIndex != -1) {
                        roateteProgress = viewsList.get(curentIndex).getRotation();
                        // The angle is brought into 0 to 360 before mapping: -90 gives 360 - (90 %
                        // 360) = 270, which becomes bar 75; 450 gives 450 % 360 = 90, which
                        // becomes bar 25.
                        if (roateteProgress < 0.0f) {
                            roateteProgress = 360.0f - (-roateteProgress % 360.0f);
                        }
                        if (roateteProgress > 360.0f) {
                            roateteProgress %= 360.0f;
                        }
                        roateteProgress = (roateteProgress * 100.0f) / 360.0f;
                        settingSeekbar.setProgress((int) roateteProgress);
                    } else {
                        settingSeekbar.setProgress(0);
                    }
                }
                if (postion == Constains.SHARPNESS) {
                    setting_click = Constains.SHARPNESS;
                    // Sharpness maps -4 to 4 onto 0 to 100 as (s + 4) * 100 / 8; for example, 0
                    // gives 50 and 2 gives 75.
                    settingSeekbar.setProgress(Math.round(((PROGRESS_SHARPNESS - Sharpen_Min) * 100.0f) / (Sharpen_Max - Sharpen_Min)));
                }
                if (postion == Constains.VIGNETTE) {
                    setting_click = Constains.VIGNETTE;
                    // Vignette maps 0.3 to 0.75 onto 0 to 100 as (v - 0.3) * 100 / 0.45; the
                    // default 0.75 gives 100 and 0.5 gives round(44.4) = 44.
                    settingSeekbar.setProgress(Math.round(((PROGRESS_VIGNETTE - Vignette_Min) * 100.0f) / (Vignette_Max - Vignette_Min)));
                }
                // Redraws the list so that only the tapped item shows as selected, after
                // setSettingFalse cleared the flags.
                settingAdapter.notifyDataSetChanged();
            }
        });
        settingview.setAdapter(settingAdapter);
    }

    /**
     * Clears the selected flag on every setting item, so the caller can then mark exactly one.
     */
    public void setSettingFalse() {
        for (int i = 0; i < settingList.size(); i++) {
            settingList.get(i).setSelectedpos(false);
        }
    }

    /**
     * fontList is replaced by FontClass's list. A tap applies the typeface only when a TextView
     * overlay is selected, refits the selector frame to the view and stores the position through
     * AppPref, which the font adapter uses for its highlight.
     */
    private void setFontFamilyAdapter() {
        fontList = FontClass.fontList(getApplicationContext());
        fontfamilyview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        fontFamilyAdapter = new FontFamilyAdapter(getApplicationContext(), fontList, new RecyclerItemClick() {
            public void onClick(int postion) {
                if (curentIndex != -1) {
                    View view = viewsList.get(curentIndex);
                    if (view instanceof TextView) {
                        ((TextView) view).setTypeface(fontList.get(postion).getTypeface());
                        LayoutParams lp = ll_selector.getLayoutParams();
                        lp.width = view.getWidth();
                        lp.height = view.getHeight();
                        ll_selector.setLayoutParams(lp);
                        // The selector frame sits 10 dp above and to the left of its view. Every
                        // handler that moves the selector uses this same offset.
                        selectorImage.setX(view.getX() - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                        selectorImage.setY(view.getY() - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                        selectorImage.setRotation(view.getRotation());
                        AppPref.setFontPosition(getApplicationContext(), postion);
                        fontFamilyAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        fontfamilyview.setAdapter(fontFamilyAdapter);
    }

    @SuppressLint("WrongConstant")
    private void setFilterAdapter() {
        filterview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        prepareThumbnail();
        filtersAdapter = new FiltersAdapter(CreateThumbnail.this, filerBitmapList, new RecyclerItemClick() {
            public void onClick(int postion) {
                if (curentIndex == -1) {
                    currentfilter = postion;
                    addFilter(postion);
                }
            }
        });
        filterview.setAdapter(filtersAdapter);
    }

    /**
     * Applies a lookup-table filter to the base image. Position -1 does nothing and 0 restores
     * bitmap; any other position uses the asset at that index in filterlist. The filtered image is
     * then passed through Blender with the source as the second input. Each call starts from
     * bitmap, so filters replace each other.
     */
    public void addFilter(int position) {
        if (position != -1) {
            if (position == 0) {
                baseImage.setImageBitmap(bitmap);
                return;
            }
            GPUImage imageloader = new GPUImage(this);
            // Filter intensity comes from the filter bar as a percentage; for example, 60 gives
            // 0.6.
            GPUImageLookupFilter filter = new GPUImageLookupFilter(((float) filterseekbar.getProgress()) / 100.0f);
            Bitmap original = Bitmap.createBitmap(bitmap);
            filter.setBitmap(Constains.getBitmapFromAsset(getApplicationContext(), filterlist.get(position)));
            imageloader.setFilter(filter);
            Bitmap filtered = imageloader.getBitmapWithFilterApplied(original);
            Blender blender = new Blender();
            blender.setBitmap(original);
            imageloader.setFilter(blender);
            baseImage.setImageBitmap(imageloader.getBitmapWithFilterApplied(filtered));
        }
    }

    /**
     * Builds one thumbnail per filterlist entry into filerBitmapList, so adapter positions line up
     * with filterlist indexes and can be passed straight to addFilter. A null entry gets the
     * unfiltered filterbitmap. Other entries go through the same lookup-then-Blender steps as
     * addFilter, at the lookup filter's default intensity. The GPUImage and lookup filter are
     * reused across the loop, and the filter is given a new table each time.
     */
    public void prepareThumbnail() {
        filterlist.addAll(Constains.getFilterList());
        GPUImage imageloader = new GPUImage(this);
        GPUImageLookupFilter filter = new GPUImageLookupFilter();
        for (int i = 0; i < filterlist.size(); i++) {
            if (filterlist.get(i) == null) {
                filerBitmapList.add(filterbitmap);
            } else {
                filter.setBitmap(Constains.getBitmapFromAsset(getApplicationContext(), filterlist.get(i)));
                imageloader.setFilter(filter);
                Bitmap filtered = imageloader.getBitmapWithFilterApplied(filterbitmap);
                Bitmap original = Bitmap.createBitmap(filterbitmap);
                Blender blender = new Blender();
                blender.setBitmap(original);
                imageloader.setFilter(blender);
                filerBitmapList.add(imageloader.getBitmapWithFilterApplied(filtered));
            }
        }
    }

    /**
     * Wires the touch, text, seek bar and click listeners. The selector frame's handles (rotate,
     * zoom, close and colour picker) all act on viewsList.get(curentIndex) and do nothing when it
     * is -1.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupView() {
        // On each layout pass, compares the window root's height with rootview's height and logs
        // when the difference is no larger than the content area's top offset. Nothing else
        // changes.
        rootview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("ResourceType")
            public void onGlobalLayout() {
                View localView = getWindow().findViewById(android.R.id.content);
                if (rootview.getRootView().getHeight() - rootview.getHeight() <= localView.getTop()) {
                    Log.d("HideKeyboard", "HideKeyboard");
                }
            }
        });
        rottageimage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (curentIndex != -1) {
                    View view1 = viewsList.get(curentIndex);
                    // Touch coordinates for rotation are taken relative to selectorImage, while
                    // the centre comes from the view's position within its parent.
                    int transformedX = ((int) event.getRawX()) - ViewChanger.leftInRoot(selectorImage);
                    int transformedY = ((int) event.getRawY()) - ViewChanger.topInRoot(selectorImage);
                    float centerX = view1.getX() + ((float) (view1.getWidth() / 2));
                    float centerY = view1.getY() + ((float) (view1.getHeight() / 2));
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // On down, stores the gap between the finger angle and the view's
                            // current rotation, so the view does not jump. Each move sets the
                            // rotation to the finger angle minus that gap: with a finger at 120
                            // and a view at 30 the gap is 90, and a later finger angle of 150
                            // gives 60.
                            rotagevalue = ViewChanger.getAngle(transformedX, transformedY, centerX, centerY) - view1.getRotation();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float angle = ViewChanger.getAngle(transformedX, transformedY, centerX, centerY) - ((float) rotagevalue);
                            view1.setRotation(angle);
                            selectorImage.setRotation(angle);
                            break;
                    }
                }
                // Returning true consumes ACTION_DOWN, which is needed for the handle to keep
                // receiving the move events.
                return true;
            }
        });
        zoom.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Image overlays are resized through their layout width and height; the TextView
                // block below changes text size instead.
                if (!(curentIndex == -1 || !(viewsList.get(curentIndex) instanceof ImageView))) {
                    int transformedX = ((int) event.getRawX()) - ViewChanger.leftInRoot(customFrame);
                    int transformedY = ((int) event.getRawY()) - ViewChanger.topInRoot(customFrame);
                    View selectedView = viewsList.get(curentIndex);
                    float touchX = (float) transformedX;
                    float centerX = selectedView.getX() + ((float) (selectedView.getWidth() / 2));
                    float touchY = (float) transformedY;
                    float centerY = selectedView.getY() + ((float) (selectedView.getHeight() / 2));
                    float squaredDistance = ((touchX - centerX) * (touchX - centerX)) + ((touchY - centerY) * (touchY - centerY));
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // On down, stores the starting distance and size. Each move adds the
                            // change in distance to both sides: from a distance of 100 with a
                            // 200x150 view, a finger at 140 gives 240x190. The aspect ratio is not
                            // kept.
                            rotagevalue = Math.sqrt(squaredDistance);
                            t_x = transformedX;
                            t_y = transformedY;
                            b_x = selectedView.getWidth();
                            b_y = selectedView.getHeight();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            double distance = Math.sqrt(squaredDistance);
                            double newWidth = b_x + (distance - rotagevalue);
                            double newHeight = b_y + (distance - rotagevalue);
                            LayoutParams layoutParams = selectedView.getLayoutParams();
                            layoutParams.width = (int) newWidth;
                            layoutParams.height = (int) newHeight;
                            selectedView.setLayoutParams(layoutParams);
                            LayoutParams lp = ll_selector.getLayoutParams();
                            lp.width = (int) newWidth;
                            lp.height = (int) newHeight;
                            ll_selector.setLayoutParams(lp);
                            // The selector follows the view's position; its size was set just
                            // above from the new layout size.
                            selectorImage.setX(selectedView.getX() - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                            selectorImage.setY(selectedView.getY() - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                            break;
                    }
                }
                if (!(curentIndex == -1 || !(viewsList.get(curentIndex) instanceof TextView))) {
                    int transformedX = ((int) event.getRawX()) - ViewChanger.leftInRoot(customFrame);
                    int transformedY = ((int) event.getRawY()) - ViewChanger.topInRoot(customFrame);
                    TextView selectedText = (TextView) viewsList.get(curentIndex);
                    float dxSquared = (((float) transformedX) - (selectedText.getX() + ((float) (selectedText.getWidth() / 2)))) * (((float) transformedX) - (selectedText.getX() + ((float) (selectedText.getWidth() / 2))));
                    float dySquared = (((float) transformedY) - (selectedText.getY() + ((float) (selectedText.getHeight() / 2)))) * (((float) transformedY) - (selectedText.getY() + ((float) (selectedText.getHeight() / 2))));
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The starting distance and text size are stored on down. Each move
                            // adds a fifth of the distance change, in pixels: a 48 px start with a
                            // +50 change gives 58 px.
                            rotagevalue = Math.sqrt(dxSquared + dySquared);
                            t_x = transformedX;
                            t_y = transformedY;
                            fontSize = selectedText.getTextSize();
                            // Text size is read and written in pixels, so the size stays in one
                            // unit through the drag.
                            selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) fontSize);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSize + ((Math.sqrt(dxSquared + dySquared) - rotagevalue) * 0.2d)));
                            // The selector takes the text view's measured size, which comes from
                            // the last layout pass rather than from the size just set.
                            LayoutParams lp = ll_selector.getLayoutParams();
                            lp.width = selectedText.getWidth();
                            lp.height = selectedText.getHeight();
                            ll_selector.setLayoutParams(lp);
                            selectorImage.setX(selectedText.getX() - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                            selectorImage.setY(selectedText.getY() - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                            break;
                    }
                }
                return true;
            }
        });
        // On down, removes the selected overlay from the frame and from viewsList, moves the
        // selector off screen and clears the selection. The font highlight is cleared whether or
        // not anything was selected.
        closeimg.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (curentIndex != -1) {
                        customFrame.removeView(viewsList.get(curentIndex));
                        viewsList.remove(curentIndex);
                        // Moving the selector to 10000, 10000 is how this class hides it; its
                        // visibility is not changed.
                        selectorImage.setX(10000.0f);
                        selectorImage.setY(10000.0f);
                        curentIndex = -1;
                        Log.d("SizeofCustomFrame", "" + curentIndex);
                    }
                    setPrefrenceNormal(-1);
                }
                return true;
            }
        });
        this.ettext.setKeyImeChangeListener(new ChatEditText.KeyImeChange() {
            @SuppressLint("WrongConstant")
            public void onKeyIme(int keyCode, KeyEvent event) {
                // The back key only closes the text entry when the entry box is open and visible.
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && visibleAddFont && ettext.getVisibility() == View.VISIBLE) {
                    // Brings back the handles that were hidden when text entry opened, then clears
                    // and hides the entry box without adding its text as an overlay.
                    visibleIconofFrame();
                    gone_AddFont();
                    selectorImage.setX(10000.0f);
                    selectorImage.setY(10000.0f);
                }
            }
        });
        // Opens the picker only when an overlay is selected, passing 0 as the colour argument.
        colorpicker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (curentIndex != -1) {
                    showColorPickerDialog(0);
                }
            }
        });
        // The entry box is re-centred on every edit, so it stays centred in the frame as it grows
        // or shrinks.
        ettext.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textUPlayoutChange();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        this.opacityfont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the text colour's RGB and replaces only its alpha with the bar value; for
                // example, progress 128 on white gives argb(128, 255, 255, 255).
                if (!(curentIndex == -1 || !(viewsList.get(curentIndex) instanceof TextView))) {
                    TextView tv = (TextView) viewsList.get(curentIndex);
                    int c = tv.getTextColors().getDefaultColor();
                    tv.setTextColor(Color.argb(progress, Color.red(c), Color.green(c), Color.blue(c)));
                }
            }
        });
        this.settingSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Each case inverts the mapping that the setting list click handler uses to place
                // the bar: brightness 50 gives 0.0, contrast 25 gives 1.0, saturation 50 gives
                // 1.0, sharpness 50 gives 0.0, and vignette 100 gives 0.75.
                switch (setting_click) {
                    case Constains.BRIGHTNESS:
                        PROGRESS_BRIGHTNESS = (((float) seekBar.getProgress()) / 50.0f) - 1.0f;
                        break;
                    case Constains.SHARPNESS:
                        PROGRESS_SHARPNESS = Sharpen_Min + (((float) seekBar.getProgress()) * (Sharpen_Max - Sharpen_Min)) / 100.0f;
                        break;
                    case Constains.SATURATION:
                        PROGRESS_SATURATION = ((float) seekBar.getProgress()) / 50.0f;
                        break;
                    case Constains.CONTRAST:
                        PROGRESS_CONTRAST = ((float) seekBar.getProgress()) / 25.0f;
                        break;
                    case Constains.VIGNETTE:
                        PROGRESS_VIGNETTE = Vignette_Min + (((float) seekBar.getProgress()) * (Vignette_Max - Vignette_Min)) / 100.0f;
                        break;
                    default:
                        break;
                }
                // The whole group is rebuilt from all five stored values, so changing one setting
                // keeps the others. Sharpen and vignette are added only when they differ from
                // their defaults. Rotation settings skip this block, because they act live in
                // onProgressChanged.
                if (setting_click == Constains.BRIGHTNESS || setting_click == Constains.CONTRAST || setting_click == Constains.SATURATION || setting_click == Constains.SHARPNESS || setting_click == Constains.VIGNETTE) {
                    GPUImage iamgeLoaderBeautifire = new GPUImage(CreateThumbnail.this);
                    GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
                    filterGroup.addFilter(new GPUImageBrightnessFilter(PROGRESS_BRIGHTNESS));
                    filterGroup.addFilter(new GPUImageContrastFilter(PROGRESS_CONTRAST));
                    filterGroup.addFilter(new GPUImageSaturationFilter(PROGRESS_SATURATION));
                    if (PROGRESS_SHARPNESS != Sharpen_Def) {
                        filterGroup.addFilter(new GPUImageSharpenFilter(PROGRESS_SHARPNESS));
                    }
                    if (PROGRESS_VIGNETTE != Vignette_Def) {
                        // The vignette is centred at the middle of the image in black, with start
                        // PROGRESS_VIGNETTE and a fixed end of 0.75.
                        filterGroup.addFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, PROGRESS_VIGNETTE, 0.75f));
                    }
                    // A selected ImageView is adjusted from tempBitmap, and with nothing selected
                    // the base image is adjusted from bitmap. A selected TextView gets no
                    // adjustment.
                    if (!(curentIndex == -1 || !(viewsList.get(curentIndex) instanceof ImageView))) {
                        iamgeLoaderBeautifire.setFilter(filterGroup);
                        // The adjusted result passes through Blender with the source as the second
                        // input, the same two-pass pattern that addFilter uses.
                        Bitmap adjusted = iamgeLoaderBeautifire.getBitmapWithFilterApplied(tempBitmap);
                        Blender blender = new Blender();
                        blender.setBitmap(tempBitmap);
                        iamgeLoaderBeautifire.setFilter(blender);
                        ((ImageView) viewsList.get(curentIndex)).setImageBitmap(iamgeLoaderBeautifire.getBitmapWithFilterApplied(adjusted));
                    }
                    if (curentIndex == -1) {
                        iamgeLoaderBeautifire.setFilter(filterGroup);
                        Bitmap adjusted = iamgeLoaderBeautifire.getBitmapWithFilterApplied(bitmap);
                        Blender blender = new Blender();
                        blender.setBitmap(bitmap);
                        iamgeLoaderBeautifire.setFilter(blender);
                        baseImage.setImageBitmap(iamgeLoaderBeautifire.getBitmapWithFilterApplied(adjusted));
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rotation is applied live on every progress change. The colour adjustments wait
                // for the touch to end.
                switch (setting_click) {
                    case Constains.ROTATEX:
                        // Integer arithmetic turns the bar into whole degrees: 37 gives 37 * 360 /
                        // 100 = 133, with 133.2 truncated.
                        roateteProgress = (float) ((seekBar.getProgress() * 360) / 100);
                        if (curentIndex != -1) {
                            viewsList.get(curentIndex).setRotationX(roateteProgress);
                            return;
                        }
                        return;
                    case Constains.ROTATEY:
                        roateteProgress = (float) ((seekBar.getProgress() * 360) / 100);
                        if (curentIndex != -1) {
                            viewsList.get(curentIndex).setRotationY(roateteProgress);
                            return;
                        }
                        return;
                    case Constains.ROTATE:
                        roateteProgress = (float) ((seekBar.getProgress() * 360) / 100);
                        if (curentIndex != -1) {
                            viewsList.get(curentIndex).setRotation(roateteProgress);
                            selectorImage.setRotation(roateteProgress);
                        }
                        return;
                    default:
                        return;
                }
            }
        });
        this.effectseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applies the last chosen effect again at the new strength when the finger lifts;
                // -1 does nothing.
                setEffects(currenteffect);
            }
        });
        this.filterseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applies the chosen filter again at the new intensity, but only when nothing is
                // selected.
                if (curentIndex == -1) {
                    addFilter(currentfilter);
                }
            }
        });
        this.watermarkopacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Redraws tempBitmap onto a new transparent bitmap, using the bar value as paint
                // alpha, so the opacity is computed from the source rather than from the previous
                // result. Any effect or adjustment shown on the overlay is replaced by this plain
                // faded copy. setAllSettingNormal sets this bar to 255, treating it as a 0 to 255
                // alpha.
                if (!(curentIndex == -1 || !(viewsList.get(curentIndex) instanceof ImageView))) {
                    Log.d("Heightss", " temp " + tempBitmap.getWidth() + " " + tempBitmap.getHeight());
                    Bitmap bmOverlay = Bitmap.createBitmap(tempBitmap.getWidth(), tempBitmap.getHeight(), Config.ARGB_8888);
                    Rect rect = new Rect(0, 0, tempBitmap.getWidth(), tempBitmap.getHeight());
                    Canvas canvas = new Canvas(bmOverlay);
                    Paint paint = new Paint();
                    paint.setAlpha(seekBar.getProgress());
                    canvas.drawBitmap(tempBitmap, rect, rect, paint);
                    ((ImageView) viewsList.get(curentIndex)).setImageBitmap(bmOverlay);
                    // Stored so that the colour picker's tint uses the same alpha.
                    coloralpha = seekBar.getProgress();
                }
            }
        });
        // All of these buttons go to onClick, which tells them apart by identity.
        this.font.setOnClickListener(this);
        this.opacity.setOnClickListener(this);
        this.main_textbt.setOnClickListener(this);
        this.maint_filterbt.setOnClickListener(this);
        this.addText.setOnClickListener(this);
        this.color.setOnClickListener(this);
        this.main_settingbt.setOnClickListener(this);
        this.baseImage.setOnClickListener(this);
        this.main_watermarkbt.setOnClickListener(this);
        this.main_effectbt.setOnClickListener(this);
        this.maing_gallarybit.setOnClickListener(this);
    }

    /**
     * Stores the font position through AppPref and refreshes the font list, so the matching font
     * is highlighted; -1 clears the highlight. fontFamilyAdapter exists only after the base image
     * has loaded.
     */
    public void setPrefrenceNormal(int position) {
        AppPref.setFontPosition(getApplicationContext(), position);
        fontFamilyAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the image with Glide, fitted within a screen-width square and with the memory and disk
     * caches bypassed, then prepares the base bitmap and the thumbnail source in the callback.
     */
    private void setBaseImage(Uri uri) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.override(width,width);
        requestOptions.fitCenter();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);
        Glide.with(this).asBitmap().load(uri).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            public void onResourceReady(@NonNull Bitmap bp, @Nullable Transition<? super Bitmap> transition) {
                bitw = bp.getWidth();
                bith = bp.getHeight();
                // center the loaded image on a square canvas of screen width
                Bitmap bpWhite = Bitmap.createBitmap(width, width, Config.ARGB_8888);
                Canvas canvas = new Canvas(bpWhite);
                // Centres the image along one axis. On a 1080 px screen, a 1080x720 image matches
                // in width, so yo = (1080 - 720) / 2 = 180 and xo stays 0; a 720x1080 image gives
                // xo = 180.
                if (width != bp.getWidth()) {
                    xo = (width - bp.getWidth()) / 2;
                    canvas.drawBitmap(bp, (float) ((width - bp.getWidth()) / 2), 0.0f, null);
                } else if (width != bp.getHeight()) {
                    yo = (width - bp.getHeight()) / 2;
                    canvas.drawBitmap(bp, 0.0f, (float) ((width - bp.getHeight()) / 2), null);
                } else {
                    canvas.drawBitmap(bp, 0.0f, 0.0f, null);
                }
                // Cuts the image's own rectangle back out of the square, so bitmap has the size
                // Glide delivered. The square only serves to find the offsets.
                bitmap = Bitmap.createBitmap(bpWhite, xo, yo, bp.getWidth(), bp.getHeight());
                baseImage.setImageBitmap(bitmap);
                // The integer divisor brings the shorter side near 144 px: 1080x720 gives 720 /
                // 144 = 5, so the image becomes 216x144. Short sides of 144 or less keep a divisor
                // of 1.
                int divisor = 0;
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    if (bitmap.getHeight() > 144) {
                        divisor = bitmap.getHeight() / 144;
                    } else {
                        divisor = 1;
                    }
                } else if (bitmap.getWidth() > 144) {
                    divisor = bitmap.getWidth() / 144;
                } else {
                    divisor = 1;
                }
                Bitmap downscaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / divisor, bitmap.getHeight() / divisor, false);
                // Takes a centred square crop along the longer side: 216x144 starts at x = 108 -
                // 72 = 36 and gives 144x144.
                if (downscaled.getWidth() >= downscaled.getHeight()) {
                    filterbitmap = Bitmap.createBitmap(downscaled, (downscaled.getWidth() / 2) - (downscaled.getHeight() / 2), 0, downscaled.getHeight(), downscaled.getHeight());
                } else {
                    filterbitmap = Bitmap.createBitmap(downscaled, 0, (downscaled.getHeight() / 2) - (downscaled.getWidth() / 2), downscaled.getWidth(), downscaled.getWidth());
                }
                // The adapters are built 50 ms later on this thread's looper, after bitmap and
                // filterbitmap are set.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setAllPreDifineAdapter();
                    }
                }, 50);
            }
        });
    }

    /**
     * Turns the entry box's text into a new TextView overlay at the box's position, selects it,
     * hides the keyboard and closes the entry box. The handles are shown again and the font
     * highlight is cleared first.
     */
    void addViewFont() {
        visibleIconofFrame();
        setPrefrenceNormal(-1);
        View addView = getLayoutInflater().inflate(R.layout.text_layout, this.customFrame, false);
        TextView textView = (TextView) addView.findViewById(R.id.textaddinView);
        textView.setText(this.ettext.getText().toString());
        this.viewsList.add(textView);
        // The new text view becomes the selection, as the last entry in viewsList.
        this.curentIndex = this.viewsList.size() - 1;
        this.inputManager.hideSoftInputFromWindow(this.ettext.getWindowToken(), 0);
        // Adding and then subtracting half the size cancels out, so the text is placed at the
        // entry box's own x and y.
        textView.setX((this.textofWaterMark.getX() + ((float) (this.textofWaterMark.getWidth() / 2))) - ((float) (this.textofWaterMark.getWidth() / 2)));
        textView.setY((this.textofWaterMark.getY() + ((float) (this.textofWaterMark.getHeight() / 2))) - ((float) (this.textofWaterMark.getHeight() / 2)));
        gone_AddFont();
        this.customFrame.addView(textView);
        addView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("WrongConstant")
            public boolean onTouch(View view, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A touch while text entry is open first closes the entry box, without
                        // adding its text.
                        if (ettext.getVisibility() == View.VISIBLE) {
                            visibleIconofFrame();
                            inputManager.hideSoftInputFromWindow(ettext.getWindowToken(), 0);
                            gone_AddFont();
                        }
                        _xDelta = x - ((int) view.getX());
                        _yDelta = y - ((int) view.getY());
                        LayoutParams lp = ll_selector.getLayoutParams();
                        lp.width = view.getWidth();
                        lp.height = view.getHeight();
                        ll_selector.setLayoutParams(lp);
                        selectorImage.setX(view.getX() - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                        selectorImage.setY(view.getY() - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                        selectorImage.setRotation(view.getRotation());
                        // Finds the touched view by identity in viewsList, selects it and
                        // highlights its typeface's position in the font list.
                        for (int i = 0; i < viewsList.size(); i++) {
                            if (viewsList.get(i) == view) {
                                curentIndex = i;
                                Log.d("currentIndex", "" + curentIndex);
                                setPrefrenceNormal(FontClass.getActualPos(((TextView) viewsList.get(curentIndex)).getTypeface(), getApplicationContext()));
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Text overlays move through setX and setY, unlike image overlays, which
                        // move by margins.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        view.setX((float) (x - _xDelta));
                        view.setY((float) (y - _yDelta));
                        selectorImage.setX((x - _xDelta) - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                        selectorImage.setY((y - _yDelta) - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                        view.setLayoutParams(layoutParams);
                        break;
                }
                addView.invalidate();
                return true;
            }
        });
    }

    /**
     * Resets every adjustment to neutral, marks the first setting item as selected and moves the
     * bars to match. If the opacity bar was not already at 255, setting it fires its listener,
     * which redraws a selected image from tempBitmap at full alpha and stores 255 in coloralpha.
     */
    public void setAllSettingNormal() {
        this.PROGRESS_BRIGHTNESS = 0.0f;
        this.PROGRESS_CONTRAST = 1.0f;
        this.PROGRESS_SATURATION = 1.0f;
        this.PROGRESS_SHARPNESS = 0.0f;
        this.PROGRESS_VIGNETTE = 0.75f;
        this.setting_click = 0;
        setSettingFalse();
        this.settingList.get(0).setSelectedpos(true);
        this.settingAdapter.notifyDataSetChanged();
        // (0 + 1) * 50 = 50 places the bar at neutral brightness.
        this.settingSeekbar.setProgress((int) ((this.PROGRESS_BRIGHTNESS + 1.0f) * 50.0f));
        this.watermarkopacity.setProgress(255);
    }

    @SuppressLint("WrongConstant")
    void addViewWaterMark(String path_ic, Bitmap bp, boolean isbp) {
        View addView = getLayoutInflater().inflate(R.layout.image_layout, this.customFrame, false);
        ImageView imageView = (ImageView) addView.findViewById(R.id.image);
        if (!isbp) {
            InputStream istr = null;
            try {
                istr = getAssets().open(path_ic);
                // If the asset fails to open, the error is logged and the image view is left
                // without a drawable.
                imageView.setImageDrawable(Drawable.createFromStream(istr, null));
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            imageView.setImageBitmap(bp);
        }
        this.selectorImage.setVisibility(View.VISIBLE);
        this.customFrame.addView(imageView);
        this.viewsList.add(imageView);
        this.curentIndex = this.viewsList.size() - 1;
        LayoutParams lp = this.ll_selector.getLayoutParams();
        // The selector size comes from the inflated layout params, since the new view has not been
        // measured yet.
        lp.width = addView.getLayoutParams().width;
        lp.height = addView.getLayoutParams().height;
        this.ll_selector.setLayoutParams(lp);
        this.selectorImage.setX(addView.getX() - ViewChanger.dpToPx(this, 10.0f));
        this.selectorImage.setY(addView.getY() - ViewChanger.dpToPx(this, 10.0f));
        this.selectorImage.setRotation(addView.getRotation());
        // tempBitmap is read from the drawable before any filter is applied, so later adjustments
        // start from the image as loaded.
        this.tempBitmap = ((BitmapDrawable) ((ImageView) this.viewsList.get(this.curentIndex)).getDrawable()).getBitmap();
        setAllSettingNormal();
        addView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("WrongConstant")
            public boolean onTouch(View view, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (ettext.getVisibility() == View.VISIBLE) {
                            visibleIconofFrame();
                            inputManager.hideSoftInputFromWindow(ettext.getWindowToken(), 0);
                            gone_AddFont();
                        }
                        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        // Image overlays move by changing their margins, so the grab offset is
                        // measured against the current left and top margins.
                        _xDelta = x - lParams.leftMargin;
                        _yDelta = y - lParams.topMargin;
                        LayoutParams lp = ll_selector.getLayoutParams();
                        lp.width = view.getWidth();
                        lp.height = view.getHeight();
                        ll_selector.setLayoutParams(lp);
                        selectorImage.setX(view.getX() - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                        selectorImage.setY(view.getY() - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                        selectorImage.setRotation(view.getRotation());
                        for (int i = 0; i < viewsList.size(); i++) {
                            // Only a change of selection reloads tempBitmap and resets the
                            // adjustments; touching the image that is already selected keeps them.
                            if (viewsList.get(i) == view && curentIndex != i) {
                                curentIndex = i;
                                tempBitmap = ((BitmapDrawable) ((ImageView) viewsList.get(curentIndex)).getDrawable()).getBitmap();
                                setAllSettingNormal();
                                setPrefrenceNormal(-1);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.leftMargin = x - _xDelta;
                        layoutParams.topMargin = y - _yDelta;
                        // Negative right and bottom margins let the view keep its size when
                        // dragged toward the frame's right or bottom edge.
                        layoutParams.rightMargin = -250;
                        layoutParams.bottomMargin = -250;
                        selectorImage.setX((x - _xDelta) - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                        selectorImage.setY((y - _yDelta) - ViewChanger.dpToPx(CreateThumbnail.this, 10.0f));
                        view.setLayoutParams(layoutParams);
                        break;
                }
                addView.invalidate();
                return true;
            }
        });
    }

    /**
     * Centres the entry box in customFrame, using its measured size, and fits the selector around
     * it. For a 1080x1080 frame and a 400x100 box, x = 540 - 200 = 340 and y = 540 - 50 = 490.
     */
    void textUPlayoutChange() {
        float x = (float) ((this.customFrame.getWidth() / 2) - (this.textofWaterMark.getWidth() / 2));
        float y = (float) ((this.customFrame.getHeight() / 2) - (this.textofWaterMark.getHeight() / 2));
        this.textofWaterMark.setX(x);
        this.textofWaterMark.setY(y);
        LayoutParams lp = this.ll_selector.getLayoutParams();
        lp.width = this.textofWaterMark.getWidth();
        lp.height = this.textofWaterMark.getHeight();
        this.ll_selector.setLayoutParams(lp);
        this.selectorImage.setX(x - ViewChanger.dpToPx(this, 10.0f));
        this.selectorImage.setY(y - ViewChanger.dpToPx(this, 10.0f));
        this.selectorImage.setRotation(this.ll_selector.getRotation());
    }

    @SuppressLint("WrongConstant")
    void visible_AddFont() {
        this.visibleAddFont = true;
        this.selectorImage.setVisibility(View.VISIBLE);
        this.textofWaterMark.setVisibility(View.VISIBLE);
        this.save.setVisible(false);
        this.addfont.setVisible(true);
    }

    @SuppressLint("WrongConstant")
    void gone_AddFont() {
        this.visibleAddFont = false;
        this.ettext.setText("");
        this.textofWaterMark.setVisibility(View.INVISIBLE);
        this.save.setVisible(true);
        this.addfont.setVisible(false);
    }

    @SuppressLint("WrongConstant")
    private void visibleTextLayout() {
        this.settinglayout.setVisibility(View.GONE);
        this.filterlayout.setVisibility(View.GONE);
        this.fontlayout.setVisibility(View.VISIBLE);
        this.topviewfont.setVisibility(View.VISIBLE);
        this.fontfamilyview.setVisibility(View.GONE);
        this.opacityfont.setVisibility(View.GONE);
        this.watermarklayout.setVisibility(View.GONE);
        this.effectlayout.setVisibility(View.GONE);
        this.img_text.setColorFilter(getResources().getColor(R.color.selectedcolor));
        this.img_watermark.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_filter.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_setting.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_effects.setColorFilter(getResources().getColor(R.color.unselectedcolor));
    }

    @SuppressLint("WrongConstant")
    void fileterVisiblity() {
        this.fontlayout.setVisibility(View.GONE);
        this.settinglayout.setVisibility(View.GONE);
        this.watermarklayout.setVisibility(View.GONE);
        this.effectlayout.setVisibility(View.GONE);
        this.filterlayout.setVisibility(View.VISIBLE);
        this.img_text.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_watermark.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_filter.setColorFilter(getResources().getColor(R.color.selectedcolor));
        this.img_setting.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_effects.setColorFilter(getResources().getColor(R.color.unselectedcolor));
    }

    @SuppressLint("WrongConstant")
    void watermarkVisiblity() {
        this.fontlayout.setVisibility(View.GONE);
        this.settinglayout.setVisibility(View.GONE);
        this.filterlayout.setVisibility(View.GONE);
        this.effectlayout.setVisibility(View.GONE);
        this.watermarklayout.setVisibility(View.VISIBLE);
        this.img_text.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_watermark.setColorFilter(getResources().getColor(R.color.selectedcolor));
        this.img_filter.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_setting.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_effects.setColorFilter(getResources().getColor(R.color.unselectedcolor));
    }

    @SuppressLint("WrongConstant")
    void SettingViibility() {
        this.setting_click = Constains.BRIGHTNESS;
        setAllSettingNormal();
        this.filterlayout.setVisibility(View.GONE);
        this.fontlayout.setVisibility(View.GONE);
        this.watermarklayout.setVisibility(View.GONE);
        this.effectlayout.setVisibility(View.GONE);
        this.settinglayout.setVisibility(View.VISIBLE);
        this.img_text.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_watermark.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_filter.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_setting.setColorFilter(getResources().getColor(R.color.selectedcolor));
        this.img_effects.setColorFilter(getResources().getColor(R.color.unselectedcolor));
    }

    @SuppressLint("WrongConstant")
    void effectVisibility() {
        this.fontlayout.setVisibility(View.GONE);
        this.settinglayout.setVisibility(View.GONE);
        this.filterlayout.setVisibility(View.GONE);
        this.watermarklayout.setVisibility(View.GONE);
        this.effectlayout.setVisibility(View.VISIBLE);
        this.img_text.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_watermark.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_filter.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_setting.setColorFilter(getResources().getColor(R.color.unselectedcolor));
        this.img_effects.setColorFilter(getResources().getColor(R.color.selectedcolor));
    }

    @SuppressLint("WrongConstant")
    void fontSubClickViewVisible(View view) {
        this.topviewfont.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ResourceType")
    public void onClick(View view) {
        if (view == this.font) {
            fontSubClickViewVisible(this.fontfamilyview);
        }
        if (view == this.main_textbt) {
            visibleTextLayout();
        }
        if (view == this.maint_filterbt) {
            fileterVisiblity();
        }
        if (view == this.addText) {
            // Opens text entry: focuses the box, forces the keyboard, shows and centres the box,
            // clears the selection and hides the handles, so they cannot act on an overlay while
            // typing.
            this.ettext.requestFocus();
            this.ettext.setFocusableInTouchMode(true);
            this.inputManager.showSoftInput(this.ettext, InputMethodManager.SHOW_FORCED);
            visible_AddFont();
            textUPlayoutChange();
            this.curentIndex = -1;
            goneIconofFrame();
        }
        if (view == this.opacity) {
            fontSubClickViewVisible(this.opacityfont);
        }
        // The colour button works only for a selected TextView, and opens the picker with its
        // current text colour.
        if (view == this.color && this.curentIndex != -1) {
            View view1 = this.viewsList.get(this.curentIndex);
            if (view1 instanceof TextView) {
                showColorPickerDialog(((TextView) view1).getCurrentTextColor());
            }
        }
        if (view == this.main_settingbt) {
            SettingViibility();
        }
        if (view == this.baseImage) {
            // Tapping the base image clears the selection, so filters, effects and adjustments
            // then go to the base image.
            this.curentIndex = -1;
            this.selectorImage.setX(10000.0f);
            this.selectorImage.setY(10000.0f);
        }
        if (view == this.main_watermarkbt) {
            watermarkVisiblity();
        }
        if (view == this.main_effectbt) {
            effectVisibility();
        }
        if (view == this.maing_gallarybit) {
            this.img_text.setColorFilter(getResources().getColor(R.color.unselectedcolor));
            this.img_watermark.setColorFilter(getResources().getColor(R.color.unselectedcolor));
            this.img_gallery.setColorFilter(getResources().getColor(R.color.selectedcolor));
            this.img_filter.setColorFilter(getResources().getColor(R.color.unselectedcolor));
            this.img_setting.setColorFilter(getResources().getColor(R.color.unselectedcolor));
            this.img_effects.setColorFilter(getResources().getColor(R.color.unselectedcolor));
            // The gallery tab only opens the picker dialog; the other panels stay as they were.
            showCustomDialog();
        }
    }

    /**
     * Offers gallery or camera. The picked image comes back through onActivityResult with the
     * EASY_IMAGE_CODE request code.
     */
    private void showCustomDialog() {
        final AlertDialog.Builder builder;

        View view = LayoutInflater.from(this).inflate(R.layout.customdailog
                , (ViewGroup) findViewById(android.R.id.content), false);
        Button gallery  = view.findViewById(R.id.gallery);
        Button camera    = view.findViewById(R.id.camera);

        builder    = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EasyImage.openGallery(CreateThumbnail.this, Constains.EASY_IMAGE_CODE);

                dialog.dismiss();
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                EasyImage.openCameraForImage(CreateThumbnail.this, Constains.EASY_IMAGE_CODE);
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                addViewWaterMark(null,compressImage(imagesFiles.get(0).getPath()),true);
            }

            public void onCanceled(EasyImage.ImageSource source, int type) {
                if (source == EasyImage.ImageSource.CAMERA_IMAGE) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getApplicationContext());
                    if (photoFile != null) {
                        photoFile.delete();
                    }
                }
            }
        });
    }

    /**
     * Loads an image from a Uri and scales it to 512 px wide while keeping its aspect ratio:
     * 2048x1536 gives 512 by 1536 * 512 / 2048 = 384.
     */
    Bitmap bitmapFromUri(Uri uri) {
        try {
            this.galleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        double aspectRatio = (double) this.galleryBitmap.getHeight();
        double width = (double) this.galleryBitmap.getWidth();
        aspectRatio *= 512.0d / width;
        return Bitmap.createScaledBitmap(this.galleryBitmap, 512, (int) aspectRatio, true);
    }

    /**
     * The title depends on whether the selected overlay is text or an image. Colours change only
     * when the positive button is pressed; live selection and cancel do nothing.
     */
    public void showColorPickerDialog(int color) {
        String title = null;
        View view1 = null;
        if (curentIndex != -1) {
            view1 = viewsList.get(curentIndex);
            if (view1 instanceof TextView) {
                title = getString(R.string.select_Text_color);
            }
        }
        if (curentIndex != -1 && (view1 instanceof ImageView)) {
            title = getString(R.string.select_image_color);
        }
        ColorPickerDialogBuilder.with(this)
                .setTitle(title)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton(getString(R.string.set), new ColorPickerClickListener() {
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Textcolor change
                        if (curentIndex != -1 && (viewsList.get(curentIndex) instanceof TextView)) {
                            ((TextView) viewsList.get(curentIndex)).setTextColor(selectedColor);
                        }

                        // image color change
                        if (curentIndex != -1 && (viewsList.get(curentIndex) instanceof ImageView)) {
                            // The image tint fills a source-sized bitmap with the chosen colour at
                            // coloralpha, then blends it through Blender with tempBitmap as the
                            // second input. The result becomes the new tempBitmap, so later tints
                            // and adjustments build on the tinted image.
                            Bitmap newImage = Bitmap.createBitmap(tempBitmap.getWidth(), tempBitmap.getHeight(), Config.ARGB_8888);
                            Canvas canvasNew = new Canvas(newImage);
                            Paint paintNew = new Paint();
                            paintNew.setColor(Color.argb(coloralpha, Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor)));
                            canvasNew.drawRect(0.0f, 0.0f, (float) tempBitmap.getWidth(), (float) tempBitmap.getHeight(), paintNew);
                            GPUImage imageloader = new GPUImage(CreateThumbnail.this);
                            Blender blender = new Blender();
                            blender.setBitmap(tempBitmap);
                            imageloader.setFilter(blender);
                            ((ImageView) viewsList.get(curentIndex)).setImageBitmap(imageloader.getBitmapWithFilterApplied(newImage));
                            tempBitmap = ((BitmapDrawable) ((ImageView) viewsList.get(curentIndex)).getDrawable()).getBitmap();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Stores the save and add-text items that visible_AddFont and gone_AddFont switch between.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.watemark_menu, menu);
        this.save = menu.findItem(R.id.save);
        this.addfont = menu.findItem(R.id.addfont);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Add-text turns the entry box into an overlay and save writes the image; every item is
        // then also passed to the superclass.
        int itemId = item.getItemId();
        if (itemId == R.id.addfont) {
            addViewFont();
        } else if (itemId == R.id.save) {
            saveImageBitmap();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("WrongConstant")
    private void saveImageBitmap() {
        FileOutputStream outStream;
        try {
            // The selector is moved off screen and the selection cleared before rendering, so the
            // frame and handles are not drawn into the saved image.
            this.selectorImage.setX(10000.0f);
            this.selectorImage.setY(10000.0f);
            this.curentIndex = -1;
            Bitmap bitmap_new = loadBitmapFromView(this.customFrame);
            // A null render skips saving and leaves the screen open.
            if (bitmap_new != null) {
                File file = new File(Constains.getRootPath(getApplicationContext()) + File.separator + System.currentTimeMillis() + ".jpg");
                outStream = new FileOutputStream(file);
                bitmap_new.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.close();
                Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_SHORT).show();
                refreshGallery(getApplicationContext(), file);
                Intent i = new Intent(this, My_Gallery.class);
                startActivity(i);
                finish();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts a media-scanner request for the file, so that gallery apps can list the new
     * image.
     */
    public static void refreshGallery(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * Draws the view into a bitmap of its size, then crops it to the base image's rectangle, so
     * overlay parts outside that area are cut off. For a 1080 px square holding a 1080x720 image
     * with yo = 180, rows 180 to 899 are kept. Any exception gives null.
     */
    public Bitmap loadBitmapFromView(View v) {
        Bitmap b;
        try {
            b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Config.ARGB_8888);
            if (b != null) {
                Canvas c = new Canvas(b);
                v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                v.draw(c);
                b = Bitmap.createBitmap(b, xo, yo, bitw, bith);
                return b;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Decodes only the bounds first, picks a target size within 612x816 that keeps the aspect
     * ratio, decodes with a sample size, scales the result onto a bitmap of exactly that size, and
     * rotates it by the EXIF orientation. The argument is resolved to a file path first.
     */
    public Bitmap compressImage(String imageUri) {
        imageUri = getRealPathFromURI(imageUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap scaledBitmap = BitmapFactory.decodeFile(imageUri, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = ((float) actualWidth) / ((float) actualHeight);
        // fit the target size into 612x816
        if (((float) actualHeight) > 816.0f || ((float) actualWidth) > 612.0f) {
            // The aspect ratio decides which side is capped: 3000x4000 (0.75) gives 612x816,
            // 4000x3000 gives 612 by 612 / 4000 * 3000 = 459, and 1000x4000 gives 816 / 4000 *
            // 1000 = 204 by 816. Images already within 612x816 keep their size.
            if (imgRatio < 0.75f) {
                actualWidth = (int) ((816.0f / ((float) actualHeight)) * ((float) actualWidth));
                actualHeight = 816;
            } else if (imgRatio > 0.75f) {
                actualHeight = (int) ((612.0f / ((float) actualWidth)) * ((float) actualHeight));
                actualWidth = 612;
            } else {
                actualWidth = 612;
                actualHeight = 816;
            }
        }
        // The sample size shrinks the decode by a whole factor; the exact target size is reached
        // by the canvas scaling below.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        try {
            scaledBitmap = BitmapFactory.decodeFile(imageUri, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        if (actualWidth <= 0 || actualHeight <= 0) {
            float middleX = ((float) actualWidth) / 2.0f;
            float middleY = ((float) actualHeight) / 2.0f;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale((((float) actualWidth) / ((float) options.outWidth)), (((float) actualHeight) / ((float) options.outHeight)), middleX, middleY);
            Canvas canvas = new Canvas(null);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(scaledBitmap, middleX - ((float) (scaledBitmap.getWidth() / 2)), middleY - ((float) (scaledBitmap.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
            try {
                ExifInterface orgphoto = new ExifInterface(imageUri);
                Log.d("EXIF", "Exif: " + orgphoto.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
                Matrix matrix = new Matrix();
                return Bitmap.createBitmap(null, 0, 0, ((Bitmap) null).getWidth(), ((Bitmap) null).getHeight(), matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        Bitmap targetBitmap;
        try {
            targetBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            targetBitmap = null;
        }
        // After the second decode, options.outWidth and outHeight hold the sampled bitmap's size,
        // so these ratios scale it exactly onto the target size around its centre.
        float ratioX = ((float) actualWidth) / ((float) options.outWidth);
        float ratioY = ((float) actualHeight) / ((float) options.outHeight);
        float middleX = ((float) actualWidth) / 2.0f;
        float middleY = ((float) actualHeight) / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        int orientation = 0;
        Canvas canvas = new Canvas(targetBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(scaledBitmap, middleX - ((float) (scaledBitmap.getWidth() / 2)), middleY - ((float) (scaledBitmap.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            ExifInterface orgphoto = new ExifInterface(imageUri);
            orientation = orgphoto.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("EXIF", "Exif: " + orientation);
        Matrix matrix = new Matrix();
        // Rotates by the EXIF tag for 90, 180 or 270 degrees; any other orientation, including a
        // failed read, leaves the image as it is.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90.0f);
            Log.d("EXIF", "Exif: " + orientation);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180.0f);
            Log.d("EXIF", "Exif: " + orientation);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270.0f);
            Log.d("EXIF", "Exif: " + orientation);
        }
        return Bitmap.createBitmap(targetBitmap, 0, 0, targetBitmap.getWidth(), targetBitmap.getHeight(), matrix, true);
    }

    /**
     * Returns the MediaStore DATA column for a content Uri. When the resolver returns no cursor,
     * as for a plain file path with no content scheme, the Uri's path is returned instead.
     */
    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = getApplicationContext().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        cursor.close();
        return path;
    }

    /**
     * Picks the smaller of the rounded height and width ratios, then raises it until the sampled
     * pixel count is at most twice the target area. For 3000x4000 into 612x816, both ratios round
     * to 5, and 12,000,000 / 25 = 480,000 is within 2 * 499,392, so 5 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        float totalPixels = (float) (width * height);
        // Images already within the target size start at 1, and the loop still raises it while the
        // pixel count is more than twice the requested area.
        while (totalPixels / ((float) (inSampleSize * inSampleSize)) > ((float) (reqWidth * reqHeight)) * 2.0f) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    @SuppressLint("WrongConstant")
    void goneIconofFrame() {
        this.closeimg.setVisibility(View.GONE);
        this.zoom.setVisibility(View.GONE);
        this.rottageimage.setVisibility(View.GONE);
        this.rottageimage.setVisibility(View.GONE);
        this.colorpicker.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    void visibleIconofFrame() {
        this.closeimg.setVisibility(View.VISIBLE);
        this.zoom.setVisibility(View.VISIBLE);
        this.rottageimage.setVisibility(View.VISIBLE);
        this.rottageimage.setVisibility(View.VISIBLE);
        this.colorpicker.setVisibility(View.VISIBLE);
    }
}
