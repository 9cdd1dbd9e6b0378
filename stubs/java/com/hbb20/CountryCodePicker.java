package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Replacement for hbb20's CountryCodePicker: a Spinner of libphonenumber's regions, named by
 * java.util.Locale and starting on the default locale's country. a(EditText) registers the number
 * field; m() asks libphonenumber whether "+code number" is valid for the chosen country.
 */
public class CountryCodePicker extends Spinner {

    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private final List<String> regions = new ArrayList<>(phoneUtil.getSupportedRegions());
    private EditText numberField;

    /**
     * Here a Spinner of Locale names; hbb20's picker is a RelativeLayout opening its own country
     * dialog.
     */
    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        regions.sort(Comparator.comparing(CountryCodePicker::nameOf));
        List<String> labels = new ArrayList<>();
        for (String region : regions) {
            labels.add(nameOf(region) + " (+" + phoneUtil.getCountryCodeForRegion(region) + ")");
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        setSelection(Math.max(0, regions.indexOf(Locale.getDefault().getCountry())));
    }

    private static String nameOf(String region) {
        return new Locale("", region).getDisplayCountry();
    }

    public void a(EditText numberField) {
        this.numberField = numberField;
    }

    public boolean m() {
        String region = getSelectedCountryNameCode();
        try {
            return phoneUtil.isValidNumberForRegion(phoneUtil.parse(
                    "+" + phoneUtil.getCountryCodeForRegion(region) + numberField.getText(), region), region);
        } catch (NumberParseException e) {
            return false;
        }
    }

    public String getSelectedCountryName() {
        return nameOf(getSelectedCountryNameCode());
    }

    public String getSelectedCountryNameCode() {
        return regions.get(getSelectedItemPosition());
    }
}
