/*
 * Shows a full-screen dialog for typing a caption and styling it, with every choice kept in one
 * TextStyle that drives a live preview TextView and is handed to the caller on save. onViewCreated
 * binds the views, wires the font, shadow, colour and background pickers and the seek bars so each
 * change writes to textStyle and redraws previewText, then calls applyStyle to paint the starting
 * state. onClick switches between keyboard, adjust, picker and save modes by changing panel
 * visibility, highlight images and whether the edit field can take focus. A creator may preset
 * textStyle before the view is created to edit an existing caption, and must set callback before
 * the save button is used. onStart stretches the dialog window and onResume installs a
 * window-insets listener on its decor view.
 */
package app.cropper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.Editor.EditText;

import app.editor.TextStyle;
import app.editor.handlers.ViewUpdateTask;
import app.listeners.TaskHandler;

import adapters.BgAdapter;
import adapters.ColorAdapter;
import adapters.FontAdapter;
import adapters.ShadowAdapter;

import fonts.FontManager;

import java.util.Objects;

import static utils.DensityUtils.toPixels;

/**
 * Acts as click listener for every button and as the selection listener for the font, shadow,
 * colour and background adapters, so all user input ends up in this one instance.
 */
public class TextEditFragment extends DialogFragment implements
        View.OnClickListener,
        FontAdapter.FontSelectListener,
        ShadowAdapter.ShadowSelectListener,
        ColorAdapter.ColorSelectListener,
        BgAdapter.BgSelectListener
{
    /**
     * Called on the save button with no null check, so the creator must assign it before the
     * dialog can be saved.
     */
    public TextEditFragment.TextEditCallback callback;
    /**
     * Passed as the flags argument to the input method calls; zero asks for no special behaviour.
     */
    public static final int FLAG_NONE = 0;
    public RelativeLayout bgLayout;
    public ImageView keyboardButton;
    public ImageView adjustButton;
    public ImageView colorButton;
    public ImageView saveButton;
    public ImageView keyboardBg;
    public ImageView adjustBg;
    public ImageView colorBg;
    public ImageView saveBg;
    public EditText editText;
    public ConstraintLayout toolsLayout;
    public InputMethodManager inputMethodManager;
    public RecyclerView fontRecycler;
    public FontAdapter fontAdapter;
    public ScrollView adjustScroll;
    /**
     * Shared state for the whole dialog: every listener writes here, applyStyle reads from here,
     * and the save button hands it to callback.
     */
    public TextStyle textStyle;
    public TextView previewText;
    /**
     * The two opacity bars run inverted against the stored value: progress equals 255 minus the
     * opacity.
     */
    public SeekBar textOpacitySeek, bgOpacitySeek, widthSeek, heightSeek, textSizeSeek, radiusSeek;
    public ImageView alignLeftButton, alignCenterButton, alignRightButton;
    public CheckBox checkBoxBackground;
    public TextView textSizeLabel, textOpacityLabel, bgOpacityLabel, radiusLabel, widthLabel, heightLabel;
    public TextView fontLabel, colorLabel, bgLabel, shadowLabel;
    public ImageView fontIcon, colorIcon, bgIcon, shadowIcon;
    public LinearLayout fontLayout;

    public RecyclerView colorRecycler;
    public RecyclerView shadowRecycler;
    public ShadowAdapter shadowAdapter;
    public RecyclerView bgRecycler;

    @SuppressLint({"WrongConstant", "NonConstantResourceId", "SetTextI18n", "ResourceAsColor"})
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Defaults are built only when no style was supplied, so a style set by the creator keeps
        // all its values.
        if(textStyle==null) {
            textStyle = new TextStyle();
            textStyle.setSize(30);
            textStyle.setAlign(View.TEXT_ALIGNMENT_CENTER);
            textStyle.setFont("36.ttf");
            textStyle.setColor(Color.WHITE);
            textStyle.setOpacity(255);
            textStyle.setBackgroundOpacity(255);
            textStyle.setBorderWidth(12);
            textStyle.setShadow(0);
            textStyle.setShadowLayout(false);
            textStyle.setBackgroundRadius(8);
            textStyle.setAlign(View.TEXT_ALIGNMENT_CENTER);
        }

        editText = view.findViewById(R.id.add_text_edit_text);
        keyboardButton = view.findViewById(R.id.image_view_keyboard);
        colorButton = view.findViewById(R.id.image_view_color);
        alignLeftButton = view.findViewById(R.id.imageViewAlignLeft);
        alignCenterButton = view.findViewById(R.id.imageViewAlignCenter);
        alignRightButton = view.findViewById(R.id.imageViewAlignRight);

        saveBg = view.findViewById(R.id.image_view_save_change_bg);
        adjustBg = view.findViewById(R.id.image_view_adjust_bg);
        colorBg = view.findViewById(R.id.image_view_color_bg);
        keyboardBg = view.findViewById(R.id.image_view_keyboard_bg);

        fontLabel = view.findViewById(R.id.textViewFont);
        colorLabel = view.findViewById(R.id.textViewColor);
        bgLabel = view.findViewById(R.id.textViewBg);
        shadowLabel = view.findViewById(R.id.textViewShadow);

        fontIcon = view.findViewById(R.id.textViewFont_img);
        colorIcon = view.findViewById(R.id.textViewColor_img);
        bgIcon = view.findViewById(R.id.textViewBg_img);
        shadowIcon = view.findViewById(R.id.textViewShadow_img);

        bgLayout = view.findViewById(R.id.relativeLayoutBg);

        textSizeLabel = view.findViewById(R.id.seekbarSize);
        textOpacityLabel = view.findViewById(R.id.seekbarColor);
        bgOpacityLabel = view.findViewById(R.id.seekbarBackground);
        radiusLabel = view.findViewById(R.id.seekbarRadius);
        widthLabel = view.findViewById(R.id.seekbarWith);
        heightLabel = view.findViewById(R.id.seekbarHeight);

        adjustButton = view.findViewById(R.id.image_view_adjust);
        saveButton = view.findViewById(R.id.image_view_save_change);
        fontLayout = view.findViewById(R.id.scroll_view_change_font_layout);
        adjustScroll = view.findViewById(R.id.scroll_view_change_color_adjust);
        toolsLayout = view.findViewById(R.id.linear_layout_edit_text_tools);
        fontRecycler = view.findViewById(R.id.recycler_view_fonts);
        shadowRecycler = view.findViewById(R.id.recycler_view_shadow);
        textOpacitySeek = view.findViewById(R.id.seekbar_text_opacity);
        previewText = view.findViewById(R.id.text_view_preview_effect);
        checkBoxBackground = view.findViewById(R.id.checkbox_background);
        widthSeek = view.findViewById(R.id.seekbar_width);
        heightSeek = view.findViewById(R.id.seekbar_height);
        bgOpacitySeek = view.findViewById(R.id.seekbar_background_opacity);
        textSizeSeek = view.findViewById(R.id.seekbar_text_size);

        radiusSeek = view.findViewById(R.id.seekbar_radius);
        bgRecycler=view.findViewById(R.id.recyclerViewBg);

        colorRecycler = view.findViewById(R.id.recyclerViewColor);
        // Colour and background pickers are five-column grids whose adapters report picks back
        // through onColorSelected and onBgSelected.
        colorRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        ColorAdapter colorAdapter1 = new ColorAdapter(requireContext(), this);
        colorRecycler.setAdapter(colorAdapter1);
        bgRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        BgAdapter bgAdapter1 = new BgAdapter(requireContext(), this);
        bgRecycler.setAdapter(bgAdapter1);
        // Gives the editor field a reference to this fragment.
        editText.setTextFragment(this);

        keyboardButton.setOnClickListener(this);
        fontIcon.setOnClickListener(this);
        colorIcon.setOnClickListener(this);
        bgIcon.setOnClickListener(this);
        shadowIcon.setOnClickListener(this);
        adjustButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        alignLeftButton.setOnClickListener(this);
        alignCenterButton.setOnClickListener(this);
        alignRightButton.setOnClickListener(this);
        // Both option panels start hidden, so typing is the first screen the user sees.
        fontLayout.setVisibility(View.GONE);
        adjustScroll.setVisibility(View.GONE);
        // Set before any seek bar listener is attached, so this call does not touch the preview
        // padding.
        widthSeek.setProgress(textStyle.getBorderWidth());
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focuses the field and forces the soft keyboard open so the user can type at once.
        editText.requestFocus();
        editText.setTextSize(20);
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText.setTextColor(Color.parseColor("#000000"));
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, FLAG_NONE);
        fontRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        // The font list order defines positions: onFontSelected looks fonts up by position and the
        // picker button finds the current one with indexOf.
        fontAdapter = new FontAdapter(requireContext(), FontManager.getFonts());
        fontAdapter.setListener(this);
        fontRecycler.setAdapter(fontAdapter);

        shadowRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        // Shadow positions are indexes into TextStyle.defaults(), the same list onShadowSelected
        // reads.
        shadowAdapter = new ShadowAdapter(requireContext(), TextStyle.defaults());
        shadowAdapter.setListener(this);
        shadowRecycler.setAdapter(shadowAdapter);

        textOpacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                textOpacityLabel.setText(String.valueOf(progress));
                // Inverts the bar: progress 0 stores alpha 255 (opaque), progress 255 stores 0
                // (invisible); progress 55 gives alpha 200. The preview colour is rebuilt from
                // that alpha and the stored RGB.
                textStyle.setOpacity(255 - progress);
                previewText.setTextColor(Color.argb(textStyle.getOpacity(), Color.red(textStyle.getColor()), Color.green(textStyle.getColor()), Color.blue(textStyle.getColor())));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke is mirrored into the preview and into textStyle, whose text
                // decides whether saving calls onSave or onDismiss.
                previewText.setText(charSequence.toString());
                textStyle.setText(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The same listener class is also invoked directly from onBgSelected to redraw the box.
        checkBoxBackground.setOnCheckedChangeListener(new BackgroundCheckListener(this));

        widthSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                widthLabel.setText(String.valueOf(progress));
                // Left and right padding both take the progress through toPixels while top and
                // bottom stay as they are; textStyle keeps the raw progress, not pixels.
                previewText.setPadding(toPixels(requireContext(), progress), previewText.getPaddingTop(), toPixels(requireContext(), progress), previewText.getPaddingBottom());
                textStyle.setBorderWidth(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        heightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                heightLabel.setText(String.valueOf(progress));
                // Mirrors the width bar on the vertical axis: top and bottom padding change, left
                // and right are kept.
                previewText.setPadding(previewText.getPaddingLeft(), toPixels(requireContext(), progress), previewText.getPaddingRight(), toPixels(requireContext(), progress));
                textStyle.setBorderHeight(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        bgOpacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                bgOpacityLabel.setText(String.valueOf(progress));
                // Same inversion as the text opacity bar. A new rounded drawable is built from the
                // stored colour and radius each time, so changing opacity keeps the corners.
                textStyle.setBackgroundOpacity(255 - progress);
                int colorR = Color.red(textStyle.getBackgroundColor());
                int colorG = Color.green(textStyle.getBackgroundColor());
                int colorB = Color.blue(textStyle.getBackgroundColor());
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.argb(textStyle.getBackgroundOpacity(), colorR, colorG, colorB));
                drawable.setCornerRadius(toPixels(requireContext(), textStyle.getBackgroundRadius()));
                previewText.setBackground(drawable);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        textSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                textSizeLabel.setText(String.valueOf(progress));
                int textSize = progress;
                // Text size never goes below 15: progress 8 gives 15, progress 40 gives 40; the
                // clamped value is what gets stored.
                if (progress < 15)
                    textSize = 15;
                previewText.setTextSize(textSize);
                textStyle.setSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        radiusSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                radiusLabel.setText(String.valueOf(progress));
                // Builds the box from the stored colour and opacity with the new corner radius, so
                // changing corners keeps the transparency.
                textStyle.setBackgroundRadius(progress);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(toPixels(requireContext(), progress));
                int colorR = Color.red(textStyle.getBackgroundColor());
                int colorG = Color.green(textStyle.getBackgroundColor());
                int colorB = Color.blue(textStyle.getBackgroundColor());
                drawable.setColor(Color.argb(textStyle.getBackgroundOpacity(), colorR, colorG, colorB));
                previewText.setBackground(drawable);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // A stored keyboard height of -1 means none was saved; only a positive value posts
        // ViewUpdateTask, which runs after onViewCreated returns, on this thread's looper.
        int editor = requireContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getInt("height_of_keyboard", -1);
        if (editor > 0) {
            int keyboardHeight = requireContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getInt("height_of_keyboard", -1);
            new Handler().post(new ViewUpdateTask(this, keyboardHeight));
        }

        // Runs after all listeners are attached, so the seek bar setProgress calls inside
        // applyStyle also fire their listeners.
        applyStyle();
    }

    /**
     * Toggles focus, touch focus and clicking together; the adjust and picker modes turn editing
     * off and keyboard mode turns it back on.
     */
    public final void setEditingEnabled(boolean b) {
        editText.setFocusable(b);
        editText.setFocusableInTouchMode(b);
        editText.setClickable(b);
    }

    @SuppressLint({"WrongConstant", "ResourceAsColor", "NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onClick(View view) {
        // Resource ids serve as switch cases, which the NonConstantResourceId suppression above
        // covers.
        switch (view.getId()) {
            case R.id.imageViewAlignRight:

                // Alignment and icons change only when coming from centre or start; tapping right
                // again leaves icons as they are but still reapplies alignment to the preview.
                if (textStyle.getAlign()==View.TEXT_ALIGNMENT_CENTER ||textStyle.getAlign()==View.TEXT_ALIGNMENT_TEXT_START ) {
                    textStyle.setAlign(View.TEXT_ALIGNMENT_TEXT_END);

                    alignCenterButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_center_new_vin));
                    alignLeftButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_left_new_viin_text));
                    alignRightButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_right_new_viin_text_press));
                }
                previewText.setTextAlignment(textStyle.getAlign());
                // Sets the text once with a trailing space and then trimmed, so the preview ends
                // with its trimmed text after two changes.
                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());
                break;
            case R.id.imageViewAlignLeft:
                // Same pattern as the right button: switches to start only from end or centre, and
                // highlights only the left icon.
                if (textStyle.getAlign()==View.TEXT_ALIGNMENT_TEXT_END ||textStyle.getAlign()==View.TEXT_ALIGNMENT_CENTER ) {
                    textStyle.setAlign(View.TEXT_ALIGNMENT_TEXT_START);
                    alignCenterButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_center_new_vin));
                    alignLeftButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_left_new_viin_text_press));
                    alignRightButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_right_new_viin_text));
                }
                previewText.setTextAlignment(textStyle.getAlign());
                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());
                break;

            case R.id.imageViewAlignCenter:
                // Same pattern again: switches to centre only from start or end.
                if (textStyle.getAlign()==View.TEXT_ALIGNMENT_TEXT_START ||textStyle.getAlign()==View.TEXT_ALIGNMENT_TEXT_END ) {
                    textStyle.setAlign(View.TEXT_ALIGNMENT_CENTER);
                    alignCenterButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_center_new_vin_press));
                    alignLeftButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_left_new_viin_text));
                    alignRightButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_right_new_viin_text));
                }
                previewText.setTextAlignment(textStyle.getAlign());
                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());
                break;

            // Adjust mode: highlights its tab, hides the keyboard and shows the seek bar panel.
            case R.id.image_view_adjust:
                adjustBg.setImageResource(R.drawable.ic_select_line_in_act_bg);
                colorBg.setImageResource(R.color.transparent);
                keyboardBg.setImageResource(R.color.transparent);
                saveBg.setImageResource(R.color.transparent);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), FLAG_NONE);
                adjustScroll.setVisibility(View.VISIBLE);
                fontLayout.setVisibility(View.GONE);

                // Seek bars are loaded from the style, inverting the opacities: stored opacity 200
                // sets progress 55. Each setProgress runs its listener, which writes the value
                // back into textStyle and redraws the preview.
                bgOpacitySeek.setProgress((255 - textStyle.getBackgroundOpacity()));
                textSizeSeek.setProgress(textStyle.getSize());

                radiusSeek.setProgress((textStyle.getBackgroundRadius()));
                widthSeek.setProgress((textStyle.getBorderWidth()));
                heightSeek.setProgress((textStyle.getBorderHeight()));
                textOpacitySeek.setProgress((255 - textStyle.getOpacity()));
                setEditingEnabled(false);
                break;
            // Keyboard mode re-enables and shows the editor field, hides both option panels and
            // forces the keyboard open.
            case R.id.image_view_keyboard:
                keyboardBg.setImageResource(R.drawable.ic_select_line_in_act_bg);
                colorBg.setImageResource(R.color.transparent);
                adjustBg.setImageResource(R.color.transparent);
                saveBg.setImageResource(R.color.transparent);
                setEditingEnabled(true);
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                fontLayout.setVisibility(View.GONE);
                adjustScroll.setVisibility(View.GONE);
                toolsLayout.invalidate();
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                break;
            // Picker mode hides the keyboard and the editor field and shows the font, colour,
            // background and shadow panel.
            case R.id.image_view_color:
                colorBg.setImageResource(R.drawable.ic_select_line_in_act_bg);
                adjustBg.setImageResource(R.color.transparent);
                keyboardBg.setImageResource(R.color.transparent);
                saveBg.setImageResource(R.color.transparent);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), FLAG_NONE);
                fontLayout.setVisibility(View.VISIBLE);
                adjustScroll.setVisibility(View.GONE);
                setEditingEnabled(false);
                editText.setVisibility(View.GONE);

                shadowAdapter.setSelectedPosition(textStyle.getShadow());
                // indexOf gives -1 when the stored font name is not in the list.
                fontAdapter.setSelectedPosition(FontManager.getFonts().indexOf(textStyle.getFont()));


                // The checkbox state follows isShadowLayout, the flag applyStyle uses to decide
                // whether a background box is drawn.
                checkBoxBackground.setChecked(textStyle.isShadowLayout());
                checkBoxBackground.setChecked(textStyle.isShadowLayout());
                break;
            case R.id.image_view_save_change:
                // Only non-empty text is saved: the preview's measured size from its last layout
                // is stored and the style handed to onSave. Null or empty text calls onDismiss
                // instead; both paths close the dialog.
                if (textStyle.getText() != null && textStyle.getText().length() != 0) {
                    textStyle.setWidth(previewText.getMeasuredWidth());
                    textStyle.setHeight(previewText.getMeasuredHeight());
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), FLAG_NONE);
                    callback.onSave(textStyle);
                    dismiss();
                } else {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), FLAG_NONE);
                    callback.onDismiss();
                    dismiss();
                }
                break;

            // Each of the four tab buttons gives itself the pressed icon and a pink label, resets
            // the other three, and leaves exactly one of the font grid, shadow grid, colour grid
            // and background layout visible.
            case R.id.textViewFont_img:
                fontIcon.setImageResource(R.drawable.ic_text_new_viin_press);
                bgIcon.setImageResource(R.drawable.ic_bg_btn_in_act_ers_new_vin);
                colorIcon.setImageResource(R.drawable.ic_color_new_vin_text);
                shadowIcon.setImageResource(R.drawable.ic_shadow_new_vin_text);

                fontLabel.setTextColor(getResources().getColor(R.color.pink));
                bgLabel.setTextColor(getResources().getColor(R.color.black));
                colorLabel.setTextColor(getResources().getColor(R.color.black));
                shadowLabel.setTextColor(getResources().getColor(R.color.black));

                fontRecycler.setVisibility(View.VISIBLE);
                shadowRecycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                break;
            // Shadow tab: same pattern, with the shadow grid as the only visible panel.
            case R.id.textViewShadow_img:
                fontIcon.setImageResource(R.drawable.ic_text_new_viin_un);
                bgIcon.setImageResource(R.drawable.ic_bg_btn_in_act_ers_new_vin);
                colorIcon.setImageResource(R.drawable.ic_color_new_vin_text);
                shadowIcon.setImageResource(R.drawable.ic_shadow_new_vin_text_press);

                fontLabel.setTextColor(getResources().getColor(R.color.black));
                bgLabel.setTextColor(getResources().getColor(R.color.black));
                colorLabel.setTextColor(getResources().getColor(R.color.black));
                shadowLabel.setTextColor(getResources().getColor(R.color.pink));


                fontRecycler.setVisibility(View.GONE);
                shadowRecycler.setVisibility(View.VISIBLE);
                colorRecycler.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
                break;

            // Colour tab: same pattern, with the colour grid as the only visible panel.
            case R.id.textViewColor_img:
                fontIcon.setImageResource(R.drawable.ic_text_new_viin_un);
                bgIcon.setImageResource(R.drawable.ic_bg_btn_in_act_ers_new_vin);
                colorIcon.setImageResource(R.drawable.ic_color_new_vin_text_press);
                shadowIcon.setImageResource(R.drawable.ic_shadow_new_vin_text);

                fontLabel.setTextColor(getResources().getColor(R.color.black));
                bgLabel.setTextColor(getResources().getColor(R.color.black));
                colorLabel.setTextColor(getResources().getColor(R.color.pink));
                shadowLabel.setTextColor(getResources().getColor(R.color.black));

                fontRecycler.setVisibility(View.GONE);
                shadowRecycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.VISIBLE);
                bgLayout.setVisibility(View.GONE);
                break;
            // Background tab: same pattern, with the background layout as the only visible panel.
            case R.id.textViewBg_img:
                fontIcon.setImageResource(R.drawable.ic_text_new_viin_un);
                bgIcon.setImageResource(R.drawable.ic_bg_btn_in_act_ers_new_vin_press);
                colorIcon.setImageResource(R.drawable.ic_color_new_vin_text);
                shadowIcon.setImageResource(R.drawable.ic_shadow_new_vin_text);

                fontLabel.setTextColor(getResources().getColor(R.color.black));
                bgLabel.setTextColor(getResources().getColor(R.color.pink));
                colorLabel.setTextColor(getResources().getColor(R.color.black));
                shadowLabel.setTextColor(getResources().getColor(R.color.black));

                fontRecycler.setVisibility(View.GONE);
                shadowRecycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                bgLayout.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Applies the font at this list position to the preview and stores its name, which applyStyle
     * later passes back to FontManager.
     */
    public void onFontSelected(View view, int position) {
        FontManager.applyFont(requireContext(), previewText, FontManager.getFonts().get(position));
        textStyle.setFont(FontManager.getFonts().get(position));
    }

    // position indexes TextStyle.defaults(); 0 is no shadow
    public void onShadowSelected(int position) {
        textStyle.setShadow(position);
        TextStyle.Shadow shadow = TextStyle.defaults().get(position);
        // The shadow's radius, dx, dy and color map directly onto the preview's shadow layer
        // arguments.
        previewText.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
    }

    // The text colour keeps the opacity set on the adjust tab
    public void onColorSelected(int color) {
        textStyle.setColor(color);
        previewText.setTextColor(Color.argb(textStyle.getOpacity(), Color.red(color), Color.green(color), Color.blue(color)));
    }

    // Picking a box colour turns the box on and redraws it in that colour
    public void onBgSelected(int color) {
        // Stores the colour, ticks the box, then runs a fresh listener explicitly, so the box is
        // redrawn even when it was already ticked and setChecked changes nothing.
        textStyle.backgroundColor = color;
        checkBoxBackground.setChecked(true);
        new BackgroundCheckListener(this).onCheckedChanged(checkBoxBackground, true);
    }

    @SuppressLint("WrongConstant")
    public void applyStyle() {
        // The box is drawn only when isShadowLayout is set. Later steps override earlier ones: red
        // at opacity 128 with radius 0 gives a flat half-transparent red, and radius 8 replaces
        // that with a rounded drawable.
        if (textStyle.isShadowLayout()) {

            // A zero colour, fully transparent in ARGB, is skipped.
            if (textStyle.getBackgroundColor() != 0) {
                previewText.setBackgroundColor(textStyle.getBackgroundColor());
            }

            if (textStyle.getBackgroundOpacity() < 255) {
                previewText.setBackgroundColor(
                        Color.argb(textStyle.getBackgroundOpacity(), Color.red(textStyle.getBackgroundColor()),
                                Color.green(textStyle.getBackgroundColor()), Color.blue(textStyle.getBackgroundColor()))
                );
            }
            if (textStyle.getBackgroundRadius() > 0) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(toPixels(requireContext(), textStyle.getBackgroundRadius()));
                drawable.setColor(Color.argb(textStyle.getBackgroundOpacity(),
                        Color.red(textStyle.getBackgroundColor()),
                        Color.green(textStyle.getBackgroundColor()),
                        Color.blue(textStyle.getBackgroundColor())));
                previewText.setBackground(drawable);
            }
        }

        // Padding is set from the raw stored value, then setProgress runs the seek bar listener,
        // which sets it again through toPixels.
        if (textStyle.getBorderHeight() > 0) {
            previewText.setPadding(previewText.getPaddingLeft(),
                    textStyle.getBorderHeight(),
                    previewText.getPaddingRight(),
                    textStyle.getBorderHeight());
            heightSeek.setProgress(textStyle.getBorderHeight());
        }

        if (textStyle.getBorderWidth() > 0) {
            previewText.setPadding(textStyle.getBorderWidth(),
                    previewText.getPaddingTop(),
                    textStyle.getBorderWidth(),
                    previewText.getPaddingBottom());
            widthSeek.setProgress(textStyle.getBorderWidth());
        }

        // Restoring the editor field also fires its TextWatcher, which writes the same text into
        // the preview and the style again.
        if (textStyle.getText() != null) {
            previewText.setText(textStyle.getText());
            editText.setText(textStyle.getText());
        }

        if (textStyle.getShader() != null) {
            // The preview switches to a software layer before the style's shader is set on its
            // paint.
            previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            previewText.getPaint().setShader(textStyle.getShader());
        }

        // Only the icon for the stored alignment is set to pressed; the other two keep the images
        // from the layout.
        if (textStyle.getAlign() == View.TEXT_ALIGNMENT_CENTER) {

            alignCenterButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_center_new_vin_press));
        } else if (textStyle.getAlign() == View.TEXT_ALIGNMENT_TEXT_END) {

            alignRightButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_right_new_viin_text_press));
        } else if (textStyle.getAlign() == View.TEXT_ALIGNMENT_TEXT_START) {

            alignLeftButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_left_new_viin_text_press));
        }

        // Runs after the width branch above, so horizontal padding ends as toPixels of borderWidth
        // whatever was set earlier.
        previewText.setPadding(toPixels(requireContext(), textStyle.getBorderWidth()),
                previewText.getPaddingTop(),
                toPixels(requireContext(), textStyle.getBorderWidth()),
                previewText.getPaddingBottom());
        previewText.setTextColor(textStyle.getColor());
        previewText.setTextAlignment(textStyle.getAlign());
        previewText.setTextSize(textStyle.getSize());
        // Font is applied by its stored name.
        FontManager.applyFont(requireContext(), previewText, textStyle.getFont());
        previewText.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // Throws if the fragment has no dialog, because the insets listener needs the dialog
        // window.
        Objects.requireNonNull(dialog);
        View decorView = dialog.getWindow().getDecorView();
        // TaskHandler receives this fragment and handles window insets from the dialog's decor
        // view.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, new TaskHandler(this));
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; every view is looked up and wired in onViewCreated.
        return inflater.inflate(R.layout.fragment_text, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to fill the screen and gives it a transparent
            // background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * onSave receives the finished style when the text is non-empty; onDismiss is called when the
     * dialog closes without any text.
     */
    public interface TextEditCallback {
        void onDismiss();
        void onSave(TextStyle textStyle);
    }

}
