/*
 * Implements a screen for building a text sticker. Text typed into the input is copied into a
 * preview view, which the user styles with fonts, solid colours, tiled bitmap textures, letter
 * spacing, size and a drop shadow. Four tab buttons switch among the panels holding these
 * controls. onCreate wires every view and listener, and the inner listener classes reach back into
 * the activity through the reference passed to them. The shadow fields, textColor and
 * shaderCategory are shared between listeners. On Done, the styled preview is drawn into a bitmap
 * and handed to EditActivity through a static setter.
 */
package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;

public class Text_Activity extends android.support.v7.app.AppCompatActivity {
    SeekBar shadowBlurBar;
    SeekBar shadowXBar;
    SeekBar shadowYBar;
    EditText contentInput;
    RelativeLayout adLayout;
    AdRequest adRequest;
    ScrollView fontFormatPanel;
    TextView formatButton;
    TextView fontsButton;
    TextView shaderButton;
    TextView colorButton;
    GridView fontGrid;
    GridView colorGrid;
    LinearLayout shaderLayout;
    GridView shaderGrid;
    Button candyButton;
    Button metalButton;
    Button textButton;
    SeekBar letterSpacingBar;
    SeekBar sizeBar;
    /**
     * Starting colour for the custom colour picker. Only showColorPicker reads or writes it.
     * Swatch clicks in ColorItemClickListener change the preview colour without updating this
     * field.
     */
    int textColor = Color.RED;
    private int initialColor = Color.WHITE;
    /**
     * Last progress of the blur, X and Y shadow bars, all starting at 0. Each shadow listener
     * passes all three together with shadowColor to setShadowLayer. That call replaces the whole
     * shadow, so moving one bar keeps the other two values.
     */
    int shadowBlur, shadowDx, shadowDy;
    private LetterSpacingTextView previewText;
    private Context context;
    /**
     * Asset font files shown in the font grid. The order matters: FontItemClickListener hard-codes
     * the same file for each position. For example, cell 12 shows and applies "creative13.ttf".
     */
    private final String[] fontNames = new String[]{
            "creative1.otf", "creative2.ttf", "creative3.ttf", "creative4.TTF",
            "creative5.ttf", "creative6.ttf", "creative7.ttf", "creative8.ttf",
            "creative9.ttf", "creative10.TTF", "creative11.ttf", "creative12.ttf",
            "creative13.ttf", "creative14.TTF", "creative15.ttf", "creative16.otf"
    };

    /**
     * Fills the font grid with one cell per entry in fontNames. getCount is the array length, and
     * getItemId is just the position.
     */
    public class FontGridAdapter extends BaseAdapter {
        Context context;
        String[] fontNames;
        final Text_Activity activity;

        public FontGridAdapter(Text_Activity activity, Context context, String[] fontNames) {
            this.activity = activity;
            this.context = context;
            this.fontNames = fontNames;
        }

        @Override
        public Object getItem(int i) {
            // Nothing reads items through the adapter, because the click listener works from the
            // position alone.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getCount() {
            return this.fontNames.length;
        }

        /**
         * Each call inflates a fresh cell and ignores the recycled view. It also loads the
         * typeface from assets again, so scrolling repeats that work for each visible cell.
         */
        @SuppressLint("ViewHolder")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = this.activity.getLayoutInflater().inflate(R.layout.spinner1, viewGroup, false);
            TextView textView = inflate.findViewById(R.id.textViewFont);
            // The file name set here is replaced two lines below. Each cell ends up showing the
            // word "Text" in its own font.
            textView.setText(this.fontNames[i]);
            textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontNames[i]));
            textView.setText("Text");
            return inflate;
        }
    }

    /**
     * Applies the tapped font to the preview. Positions 0 to 15 map to the same files, in the same
     * order, as fontNames. Any other position returns without changing the typeface.
     */
    class FontItemClickListener implements AdapterView.OnItemClickListener {
        final Text_Activity activity;

        FontItemClickListener(Text_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            // Positions 12 to 15 share one setTypeface call at the end. The earlier positions each
            // set the typeface and return on their own.
            Typeface create;
            if (i == 0) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative1.otf"));
                return;
            }
            if (i == 1) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative2.ttf"));
                return;
            }
            if (i == 2) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative3.ttf"));
                return;
            }
            if (i == 3) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative4.TTF"));
                return;
            }
            if (i == 4) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative5.ttf"));
                return;
            }
            if (i == 5) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative6.ttf"));
                return;
            }
            if (i == 6) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative7.ttf"));
                return;
            }
            if (i == 7) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative8.ttf"));
                return;
            }
            if (i == 8) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative9.ttf"));
                return;
            }
            if (i == 9) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative10.TTF"));
                return;
            }
            if (i == 10) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative11.ttf"));
                return;
            }
            if (i == 11) {
                this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "creative12.ttf"));
                return;
            }
            if (i == 12) {
                create = Typeface.createFromAsset(this.activity.getAssets(), "creative13.ttf");
            } else if (i == 13) {
                create = Typeface.createFromAsset(this.activity.getAssets(), "creative14.TTF");
            } else if (i == 14) {
                create = Typeface.createFromAsset(this.activity.getAssets(), "creative15.ttf");
            } else {
                // Positions above 15 leave create unassigned. They return here, so the final
                // setTypeface is reached only with a loaded typeface.
                if (i != 15) {
                    return;
                }
                create = Typeface.createFromAsset(this.activity.getAssets(), "creative16.otf");
            }
            this.activity.previewText.setTypeface(create);
        }
    }

    public void showColorPicker() {
        // The picker starts from textColor and writes the chosen colour back to it, so the next
        // opening begins from the last colour picked here. Like a swatch, Ok clears any texture
        // shader first, or the chosen colour would not show.
        new yuku.ambilwarna.AmbilWarnaDialog(this, this.textColor, new yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override // yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener
            public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
            }

            @Override // yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener
            public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int i) {
                Text_Activity.this.previewText.getPaint().setShader(null);
                Text_Activity.this.previewText.setTextColor(i);
                Text_Activity.this.textColor = i;
            }
        }).show();
    }

    /**
     * Builds a new AdRequest into adRequest on each call. Any exception, and NoSuchMethodError, is
     * printed and swallowed, so a failure never interrupts the button or menu handler that called
     * it.
     */
    public void initAds() {
        try {
            this.adRequest = new AdRequest.Builder().build();
        }
        catch (NumberFormatException e2) {
            e2.printStackTrace();
        }
        catch (NoSuchMethodError e3) {
            e3.printStackTrace();
        }
        catch (IllegalArgumentException e4) {
            e4.printStackTrace();
        }
        catch (NullPointerException e5) {
            e5.printStackTrace();
        }
        catch (Exception e6) {
            e6.printStackTrace();
        }
    }

    /**
     * Back, and the toolbar's up arrow through onOptionsItemSelected, both return to EditActivity
     * without producing a sticker.
     */
    @Override
    public void onBackPressed() {
        Intent localIntent = new Intent(this, EditActivity.class);
        // If EditActivity is already in the task, the activities above it are closed instead of a
        // second copy being stacked on top.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(localIntent);
        // Finishes this screen as well, so a later return to EditActivity does not leave this
        // editor underneath it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar for the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.textactivity);
        context = this;
        Toolbar mTopToolbar = findViewById(R.id.toolbar);
        mTopToolbar.setTitle(R.string.app_name);
        TextView mTitle = mTopToolbar.findViewById(R.id.toolbar_title);
        // The toolbar shows its title through its own toolbar_title view, in the font named by
        // AppData.fontFile.
        mTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppData.fontFile));
        setSupportActionBar(mTopToolbar);
        // Clears the action bar's default title, so only the custom title view shows the name.
        getSupportActionBar().setTitle(null);
        android.support.v7.app.ActionBar mActionBar = getSupportActionBar();
        assert mActionBar != null;
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // Elevation is set only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActionBar.setElevation(25.0f);
        }
        // Same ad setup as initAds. NoSuchMethodError is an Error rather than an Exception, so it
        // needs its own catch. Every failure is printed and ignored, so the screen still opens.
        try {
            adLayout = findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
        }
        catch (NumberFormatException e2) {
            e2.printStackTrace();
        }
        catch (NoSuchMethodError e3) {
            e3.printStackTrace();
        }
        catch (IllegalArgumentException e4) {
            e4.printStackTrace();
        }
        catch (NullPointerException e5) {
            e5.printStackTrace();
        }
        catch (Exception e6) {
            e6.printStackTrace();
        }
        contentInput = findViewById(R.id.txtContent);
        // The watcher is attached before previewText is looked up on the next line. It only reads
        // previewText when the user later edits the text, and by then the field has been assigned.
        contentInput.addTextChangedListener(contentWatcher);
        previewText = findViewById(R.id.txtPreview);
        fontFormatPanel = findViewById(R.id.FontFormate);
        formatButton = findViewById(R.id.btnFormat);
        fontsButton = findViewById(R.id.btnFonts);
        shaderButton = findViewById(R.id.btnShader);
        colorButton = findViewById(R.id.btnColor);
        letterSpacingBar = findViewById(R.id.seekbar1);
        letterSpacingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw progress is passed unscaled to the preview's setLetterSpacing.
                previewText.setLetterSpacing(progress);
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sizeBar = findViewById(R.id.sb_size);
        // Set before the listener is attached, so this does not resize the preview. The preview
        // keeps its layout text size until the bar is first moved.
        sizeBar.setProgress(20);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Offset by 10, so the smallest size is 10 when progress is 0. Progress 20 gives
                // 30. The unit is sp, the default for TextView.setTextSize(float).
                previewText.setTextSize(progress + 10);
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Opens a flower-wheel colour dialog for the shadow colour. It always starts from
        // initialColor, which nothing in this class changes.
        shadowColorLayout = findViewById(R.id.shadowcolor);
        shadowColorLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                initAds();
                ColorPickerDialogBuilder.with(context).setTitle("Choose color").initialColor(initialColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorChangedListener(new OnColorChangedListener() {
                            // The live-change and selection callbacks are empty. Only Ok changes
                            // the shadow, and Cancel leaves it as it was.
                            public void onColorChanged(int color) {
                            }
                        })
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            public void onColorSelected(int color) {
                            }
                        })
                        .setPositiveButton("Ok", new ColorPickerClickListener() {
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Stores the colour so later moves of the three shadow bars keep
                                // using it. It is then reapplied along with the current blur and
                                // offsets.
                                shadowColor = selectedColor;
                                previewText.setShadowLayer(shadowBlur, shadowDx, shadowDy, shadowColor);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        shadowBlurBar = findViewById(R.id.shadowblur);
        shadowBlurBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shadowBlur = progress;
                previewText.setShadowLayer(shadowBlur, shadowDx, shadowDy, shadowColor);
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        shadowXBar = findViewById(R.id.shadowx);
        shadowXBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shadowDx = progress;
                previewText.setShadowLayer(shadowBlur, shadowDx, shadowDy, shadowColor);
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        shadowYBar = findViewById(R.id.shadowy);
        shadowYBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shadowDy = progress;
                previewText.setShadowLayer(shadowBlur, shadowDx, shadowDy, shadowColor);
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Fonts, swatches and textures each get a grid. Font cells are built from assets, while
        // swatch and texture cells are built from mipmap resource IDs.
        fontGrid = findViewById(R.id.lstFonts1);
        fontGrid.setAdapter(new FontGridAdapter(this, this, fontNames));
        fontGrid.setOnItemClickListener(new FontItemClickListener(this));
        colorGrid = findViewById(R.id.gridview_color);
        // Nine swatch images against eight colour values. ColorItemClickListener sends the ninth
        // cell to the custom picker.
        colorGrid.setAdapter(new ColorAdapter(getApplicationContext(), colorImages));
        colorGrid.setOnItemClickListener(new ColorItemClickListener(this));
        shaderLayout = findViewById(R.id.shader_layout);
        shaderGrid = findViewById(R.id.gridview_shader);
        // The texture grid starts on the candy set. This matches shaderCategory's default of 0, so
        // position i indexes the array currently on screen.
        shaderAdapter = new ShaderAdapter(getApplicationContext(), candyShaders);
        shaderGrid.setAdapter(shaderAdapter);
        shaderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Picks the array for the category last chosen by the three buttons, which also
                // swapped in the adapter for that array. All three arrays hold twelve entries. For
                // example, category 1 with position 3 decodes metalShaders[3], which is g16.
                if (shaderCategory == 0) {
                    shaderBitmap = BitmapFactory.decodeResource(getResources(), candyShaders[i]);
                } else if (shaderCategory == 1) {
                    shaderBitmap = BitmapFactory.decodeResource(getResources(), metalShaders[i]);
                } else if (shaderCategory == 2) {
                    shaderBitmap = BitmapFactory.decodeResource(getResources(), textShaders[i]);
                }
                // MIRROR tiling repeats the texture, flipped, in both directions, so text wider or
                // taller than the bitmap is still covered. A set shader overrides the text colour
                // until a colour choice clears it.
                previewText.getPaint().setShader(new BitmapShader(shaderBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
                // Changing the paint's shader directly does not redraw the view, so the view is
                // invalidated by hand.
                previewText.invalidate();
            }
        });
        candyButton = findViewById(R.id.candy);
        candyButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The category and the adapter are switched together. A tap must decode from the
                // same array whose thumbnails the grid is showing.
                shaderCategory = 0;
                shaderAdapter = new ShaderAdapter(getApplicationContext(), candyShaders);
                shaderGrid.setAdapter(shaderAdapter);
            }
        });
        metalButton = findViewById(R.id.metal);
        metalButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                initAds();
                shaderCategory = 1;
                shaderAdapter = new ShaderAdapter(getApplicationContext(), metalShaders);
                shaderGrid.setAdapter(shaderAdapter);
            }
        });
        textButton = findViewById(R.id.text);
        textButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                shaderCategory = 2;
                shaderAdapter = new ShaderAdapter(getApplicationContext(), textShaders);
                shaderGrid.setAdapter(shaderAdapter);
            }
        });
        formatButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Each of the four tab buttons shows exactly one of the four panels and hides the
                // other three.
                fontFormatPanel.setVisibility(View.VISIBLE);
                fontGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                shaderLayout.setVisibility(View.GONE);
            }
        });
        fontsButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                fontFormatPanel.setVisibility(View.GONE);
                fontGrid.setVisibility(View.VISIBLE);
                colorGrid.setVisibility(View.GONE);
                shaderLayout.setVisibility(View.GONE);
            }
        });
        shaderButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                fontFormatPanel.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                shaderLayout.setVisibility(View.VISIBLE);
            }
        });
        colorButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                initAds();
                fontFormatPanel.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.VISIBLE);
                shaderLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_picker, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Done renders the preview only when it holds non-whitespace text. Otherwise the screen
        // just closes without handing any bitmap over.
        if (item.getItemId() == R.id.Done) {
            initAds();
            if (!(previewText.getText() == null || previewText.getText().toString().trim().length() <= 0)) {
                // The bitmap matches the preview's current laid-out size. ARGB_8888 keeps
                // transparency around the glyphs, and draw copies the text with its font, colour
                // or texture and shadow.
                Bitmap b = Bitmap.createBitmap(previewText.getWidth(), previewText.getHeight(), Bitmap.Config.ARGB_8888);
                previewText.draw(new Canvas(b));
                // EditActivity receives the sticker through a static setter. This method itself
                // never returns to EditActivity with an intent; it only finishes this screen.
                EditActivity.setStickerBitmap(b);
            }
            finish();
        }
        // Reached after Done as well as for unhandled items, so the superclass still sees the
        // selected item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Swatch taps. Positions 0 to 7 index colorValues, and position 8 opens the custom picker. For
     * example, position 3 sets #FA3C4C.
     */
    class ColorItemClickListener implements AdapterView.OnItemClickListener {
        final Text_Activity activity;

        ColorItemClickListener(Text_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            if (i == 8) {
                this.activity.showColorPicker();
                return;
            }
            // The shader is cleared first, since a texture left on the paint would hide the new
            // solid colour.
            this.activity.previewText.getPaint().setShader(null);
            this.activity.previewText.setTextColor(this.activity.colorValues[i]);
        }
    }

    /**
     * Replaced by each category button, so this always refers to the adapter currently shown in
     * the texture grid.
     */
    private ShaderAdapter shaderAdapter;
    private Bitmap shaderBitmap;
    private int shadowColor = Color.WHITE;
    private LinearLayout shadowColorLayout;
    private final int[] colorImages = new int[]{
            R.mipmap.color1, R.mipmap.color2, R.mipmap.color3, R.mipmap.color4,
            R.mipmap.color5, R.mipmap.color6, R.mipmap.color7, R.mipmap.color8, R.mipmap.color
    };
    private int[] colorValues = new int[]{
            Color.parseColor("#0084FF"), Color.parseColor("#20CEF5"),
            Color.parseColor("#FFC300"), Color.parseColor("#FA3C4C"),
            Color.parseColor("#019587"), Color.parseColor("#13CF13"),
            Color.parseColor("#FF7E29"), Color.parseColor("#E68585")
    };
    public static int[] candyShaders = new int[]{R.mipmap.g1, R.mipmap.g2, R.mipmap.g3, R.mipmap.g4, R.mipmap.g5, R.mipmap.g6, R.mipmap.g7, R.mipmap.g8, R.mipmap.g9, R.mipmap.g10, R.mipmap.g11, R.mipmap.g12};
    public static int[] metalShaders = new int[]{R.mipmap.g13, R.mipmap.g14, R.mipmap.g15, R.mipmap.g16, R.mipmap.g17, R.mipmap.g18, R.mipmap.g19, R.mipmap.g20, R.mipmap.g21, R.mipmap.g22, R.mipmap.g23, R.mipmap.g24};
    /**
     * Texture category: 0 for candy, 1 for metal, 2 for the text set. It must stay in step with
     * the adapter set on shaderGrid.
     */
    int shaderCategory;
    public static int[] textShaders = new int[]{R.mipmap.g25, R.mipmap.g26, R.mipmap.g27, R.mipmap.g28, R.mipmap.g29, R.mipmap.g30, R.mipmap.g31, R.mipmap.g32, R.mipmap.g33, R.mipmap.g34, R.mipmap.g35, R.mipmap.g36};
    /**
     * Mirrors the whole input into the preview after every edit, rather than applying just the
     * changed range.
     */
    TextWatcher contentWatcher = new TextWatcher() {

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            previewText.setText(contentInput.getText().toString());
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable s) {
        }
    };
}
