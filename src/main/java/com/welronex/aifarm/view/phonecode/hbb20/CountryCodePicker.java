/*
 * Shows a calling code as "+N" and opens a searchable country dialog on tap. The constructor loads
 * the library country list, sorts it by name, reads the ccp_* attributes, and sets an initial code
 * through findCountry. The chosen country is not kept in a field: select only writes the text
 * view, which is the single place the selection lives. Each tap builds a new dialog and adapter.
 * Its search box re-runs filter over the same sorted list, and a picked row writes the code and
 * dismisses the dialog.
 */
package com.welronex.aifarm.view.phonecode.hbb20;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CCPCountry;
import com.welronex.aifarm.R;
import com.welronex.aifarm.databinding.LayoutCodePickerBinding;
import com.welronex.aifarm.databinding.LayoutPickerDialogBinding;
import com.welronex.aifarm.databinding.LayoutRecyclerCountryTileBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Country calling-code picker: shows the selected code ("+7") with an arrow (layout_code_picker); a tap opens a
 * searchable country list (layout_picker_dialog). Callers read and write the code through
 * getTextView_selectedCountry(). The country data comes from com.hbb20:ccp (CCPCountry).
 */
public class CountryCodePicker extends LinearLayout {

    private final LayoutCodePickerBinding binding;
    /**
     * Filled and sorted once in the constructor. findCountry and filter only read it.
     */
    private final List<CCPCountry> countries = new ArrayList<>();
    /**
     * Taken from ccp_clickable (default true) and checked at tap time. When false, taps do
     * nothing.
     */
    private boolean clickable = true;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutCodePickerBinding.inflate(LayoutInflater.from(context), this, true);
        countries.addAll(CCPCountry.getLibraryMasterCountriesEnglish());
        // Case-insensitive name order. The dialog lists countries alphabetically, and the fallback
        // in findCountry is the alphabetically first country.
        Collections.sort(countries, new Comparator<CCPCountry>() {
            @Override
            public int compare(CCPCountry a, CCPCountry b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });

        String defaultNameCode = null;
        int defaultPhoneCode = 0;
        // The TypedArray is recycled in finally even if reading an attribute throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountryCodePicker, defStyleAttr, 0);
        try {
            defaultNameCode = a.getString(R.styleable.CountryCodePicker_ccp_defaultNameCode);
            // 0 means not set, and findCountry skips the phone-code lookup for values of 0 or
            // below.
            defaultPhoneCode = a.getInteger(R.styleable.CountryCodePicker_ccp_defaultPhoneCode, 0);
            clickable = a.getBoolean(R.styleable.CountryCodePicker_ccp_clickable, true);
            if (!a.getBoolean(R.styleable.CountryCodePicker_ccp_showArrow, true)) {
                binding.imageViewArrow.setVisibility(View.GONE);
            }
            // hasValue keeps the layout's own colour when the attribute is absent instead of
            // applying the default 0.
            if (a.hasValue(R.styleable.CountryCodePicker_ccp_contentColor)) {
                int color = a.getColor(R.styleable.CountryCodePicker_ccp_contentColor, 0);
                binding.textViewSelectedCountry.setTextColor(color);
                binding.imageViewArrow.setColorFilter(color);
            }
            if (a.hasValue(R.styleable.CountryCodePicker_ccp_textSize)) {
                // The size is already converted to pixels, so it is applied in px to avoid a
                // second sp/dp scaling.
                binding.textViewSelectedCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.getDimensionPixelSize(R.styleable.CountryCodePicker_ccp_textSize, 0));
            }
        } finally {
            a.recycle();
        }
        CCPCountry initial = findCountry(defaultNameCode, defaultPhoneCode);
        // null only when the country list is empty; the text view then keeps its layout text.
        if (initial != null) {
            select(initial);
        }
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    showDialog();
                }
            }
        });
    }

    /**
     * The text view that shows the selected code, e.g. "+7". Setting its text selects that code; its
     * TextWatchers are told of every change.
     */
    public TextView getTextView_selectedCountry() {
        return binding.textViewSelectedCountry;
    }

    /** The country by name code, else by phone code, else the one of the device's region, else the first. */
    private CCPCountry findCountry(String nameCode, int phoneCode) {
        // Each loop assigns only while found is still null, so the first match in sorted order
        // wins and earlier lookups take priority. For example, nameCode "ru" with phoneCode 1
        // selects by name code and ignores the phone code.
        CCPCountry found = null;
        for (CCPCountry country : countries) {
            if (found == null && !TextUtils.isEmpty(nameCode) && country.getNameCode().equalsIgnoreCase(nameCode)) {
                found = country;
            }
        }
        for (CCPCountry country : countries) {
            // Compared as the decimal string. Countries sharing a code such as "1" resolve to the
            // alphabetically first.
            if (found == null && phoneCode > 0 && country.getPhoneCode().equals(String.valueOf(phoneCode))) {
                found = country;
            }
        }
        // The default locale's region may be empty, in which case nothing matches here.
        String region = Locale.getDefault().getCountry();
        for (CCPCountry country : countries) {
            if (found == null && country.getNameCode().equalsIgnoreCase(region)) {
                found = country;
            }
        }
        // Returns the match; null if the list is empty; otherwise the first country.
        return found != null || countries.isEmpty() ? found : countries.get(0);
    }

    private void select(CCPCountry country) {
        binding.textViewSelectedCountry.setText("+" + country.getPhoneCode());
    }

    private void showDialog() {
        // A new dialog, binding and adapter are created on every tap, so no dialog state survives
        // between openings.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LayoutPickerDialogBinding dialogBinding =
                LayoutPickerDialogBinding.inflate(LayoutInflater.from(getContext()));
        dialogBinding.textViewTitle.setText(R.string.select_country);
        dialogBinding.editTextSearch.setHint(R.string.search_hint_text);
        dialogBinding.textViewNoresult.setText(R.string.no_result_found);

        final CountryAdapter adapter = new CountryAdapter(new CountryAdapter.OnPick() {
            @Override
            public void onPick(CCPCountry country) {
                // Writes the new code before dismissing, so TextWatchers on the text view see the
                // change.
                select(country);
                dialog.dismiss();
            }
        });
        dialogBinding.recyclerCountryDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogBinding.recyclerCountryDialog.setAdapter(adapter);
        dialogBinding.fastscroll.setRecyclerView(dialogBinding.recyclerCountryDialog);
        // An empty query lists every country, hides the no-result text and hides the clear icon.
        filter(adapter, dialogBinding, "");

        dialogBinding.editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(adapter, dialogBinding, s.toString());
            }
        });
        dialogBinding.imgClearQuery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged, which refilters to the full list.
                dialogBinding.editTextSearch.setText("");
            }
        });
        dialogBinding.imgDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogBinding.getRoot());
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the layout's own background, and the
            // dialog spans the screen width.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Shows the countries whose name, name code or phone code contains the query. */
    private void filter(CountryAdapter adapter, LayoutPickerDialogBinding dialogBinding, String query) {
        // Lowercased with Locale.ROOT with one leading "+" removed. So "+44" becomes "44" and
        // matches phone codes, while " uni " becomes "uni" and matches names such as "United
        // Kingdom".
        String q = query.trim().toLowerCase(Locale.ROOT);
        if (q.startsWith("+")) {
            q = q.substring(1);
        }
        List<CCPCountry> shown = new ArrayList<>();
        for (CCPCountry country : countries) {
            // Substring tests on name, name code or phone code, so "4" matches both 44 and 49.
            if (q.isEmpty() || country.getName().toLowerCase(Locale.ROOT).contains(q)
                    || country.getNameCode().toLowerCase(Locale.ROOT).contains(q)
                    || country.getPhoneCode().contains(q)) {
                shown.add(country);
            }
        }
        adapter.setCountries(shown);
        dialogBinding.textViewNoresult.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        // Uses the raw query, so a whitespace-only query still shows the clear icon while listing
        // all countries.
        dialogBinding.imgClearQuery.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Rows of layout_recycler_country_tile: "Name (NC)" and "+code". */
    private static final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {

        interface OnPick {
            void onPick(CCPCountry country);
        }

        private final OnPick onPick;
        /**
         * setCountries replaces the reference with the list filter builds. Each filter call
         * creates a new list.
         */
        private List<CCPCountry> countries = new ArrayList<>();

        CountryAdapter(OnPick onPick) {
            this.onPick = onPick;
        }

        void setCountries(List<CCPCountry> countries) {
            this.countries = countries;
            // Every row is rebound after each keystroke.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutRecyclerCountryTileBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final CCPCountry country = countries.get(position);
            holder.tile.textViewCountryName.setText(country.getName() + " (" + country.getNameCode().toUpperCase(Locale.ROOT) + ")");
            holder.tile.textViewCode.setText("+" + country.getPhoneCode());
            // The listener is reset on each bind, so a recycled row reports the country it now
            // shows.
            holder.tile.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPick.onPick(country);
                }
            });
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final LayoutRecyclerCountryTileBinding tile;

            Holder(LayoutRecyclerCountryTileBinding tile) {
                super(tile.getRoot());
                this.tile = tile;
            }
        }
    }
}
