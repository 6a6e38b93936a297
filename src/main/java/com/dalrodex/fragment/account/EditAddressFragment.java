/*
 * Edits a CustomerAddress in a form and copies the entered text back into that address.
 * newInstance stores the address and a billing flag in the arguments, and onCreateView binds the
 * fields and passes them to setAddress; for billing addresses, setAddress requests the country
 * list, whose reply reaches initSpinnerAndAction and, through the spinner selection,
 * onItemSelected. onItemSelected switches hints, input types and length limits between US and
 * international rules and records the choice in mIsInternational and mAddress. isAddressValid
 * relies on that state, shows the first failing field in a dialog, and writes to mAddress only
 * when every check passes.
 */
package com.dalrodex.fragment.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberUtils;
import android.text.InputFilter;
import android.text.InputFilter.AllCaps;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.response.CountryListResponse;
import com.dalrodex.api.dalrodex.response.InternationalCountry;
import com.dalrodex.text.PhoneNumberFormat;
import com.dalrodex.util.PhoneNumberFormatterFactory;
import com.dalrodex.util.Regex;
import com.dalrodex.util.SiteUtil;
import com.evvalio.model.CustomerAddress;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditAddressFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    private static final String IS_BILLING_ADDRESS = "IS_BILLING_ADDRESS";

    private static final String ARGS_EXTRA = "ARGS_EXTRA";

    private EditText mFirstNameTxt;

    private EditText mLastNameTxt;

    private EditText mAddressLine1Txt;

    private EditText mAddressLine2Txt;

    private EditText mAddressLine3Txt;

    private EditText mCityTxt;

    private EditText mStateTxt;

    private EditText mZipCodeTxt;

    private EditText mPhoneNumberTxt;

    private Spinner mCountrySelector;

    /**
     * Set only by initSpinnerAndAction; its positions match the spinner's, which onItemSelected
     * and isAddressValid index with the selected position.
     */
    protected List<InternationalCountry> mCountryList;

    /**
     * Watcher currently attached to the phone field, kept so onItemSelected can remove it before
     * attaching the next one.
     */
    private TextWatcher mPhoneFormatter;

    /**
     * False until onItemSelected picks an international country, so it stays false for non-billing
     * addresses, which never load the spinner. It decides the validation rules and whether the
     * state field goes to Province or State.
     */
    private boolean mIsInternational;

    private boolean mIsBillingAddress;

    /**
     * Address being edited; onItemSelected writes its country fields at once, while isAddressValid
     * copies in the rest only after all checks pass.
     */
    private CustomerAddress mAddress;

    public static EditAddressFragment newInstance(CustomerAddress address) {
        return newInstance(address, false);
    }

    public static EditAddressFragment newInstance(CustomerAddress address, boolean isBillingAddress) {
        EditAddressFragment fragment = new EditAddressFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_EXTRA, address);
        args.putBoolean(IS_BILLING_ADDRESS, isBillingAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_edit, container, false);
        mCountrySelector = (Spinner) view.findViewById(R.id.spinner_card_value);
        mFirstNameTxt = (EditText) view.findViewById(R.id.first_name_txt);
        mLastNameTxt = (EditText) view.findViewById(R.id.last_name_txt);
        mAddressLine1Txt = (EditText) view.findViewById(R.id.address_line1_txt);
        mAddressLine2Txt = (EditText) view.findViewById(R.id.address_line2_txt);
        mAddressLine3Txt = (EditText) view.findViewById(R.id.address_line3_txt);
        mCityTxt = (EditText) view.findViewById(R.id.city_txt);
        mStateTxt = (EditText) view.findViewById(R.id.state_txt);
        mZipCodeTxt = (EditText) view.findViewById(R.id.zip_code_txt);
        mPhoneNumberTxt = (EditText) view.findViewById(R.id.phone_txt);
        // Without ARGS_EXTRA, the fields stay empty and mAddress stays null until setAddress is
        // called.
        Bundle args = getArguments();
        if(args!= null && args.containsKey(ARGS_EXTRA)) {
            setAddress((CustomerAddress) args.getParcelable(ARGS_EXTRA), args.getBoolean(IS_BILLING_ADDRESS, false));
        }
        return view;
    }

    public CustomerAddress getAddress() {
        return mAddress;
    }

    /**
     * Needs the views bound by onCreateView and a non-null address. Shared fields are filled in
     * both modes. Billing mode then shows the name pair and the country selector and fetches the
     * countries. The other mode puts Name into the first name field and attaches a phone formatter
     * for the address's own country code.
     */
    public void setAddress(CustomerAddress address, boolean isBillingAddress) {
        this.mAddress = address;
        this.mIsBillingAddress = isBillingAddress;
        mAddressLine1Txt.setText(mAddress.Addressline1);
        mAddressLine2Txt.setText(mAddress.Addressline2);
        mCityTxt.setText(mAddress.City);
        mZipCodeTxt.setText(mAddress.Zipcode);
        mStateTxt.setText(mAddress.State);

        if (mIsBillingAddress) {
            mCountrySelector.setVisibility(View.VISIBLE);
            mLastNameTxt.setVisibility(View.VISIBLE);
            mFirstNameTxt.setText(mAddress.FirstName);
            mLastNameTxt.setText(mAddress.LastName);

            // Widens the zip and phone limits straight away for an international address, before
            // the country list arrives and onItemSelected replaces these filters.
            if (mAddress.isInternational()) {
                mZipCodeTxt.setFilters(new InputFilter[] {
                    new LengthFilter(12)
                });
                mPhoneNumberTxt.setFilters(new InputFilter[] {
                    new LengthFilter(Integer.MAX_VALUE)
                });
                mAddressLine3Txt.setText(mAddress.Addressline3);
                // A non-empty Province replaces the State text set above.
                if(!TextUtils.isEmpty(mAddress.Province)) {
                    mStateTxt.setText(mAddress.Province);    
                }
            }
            getCountryList();
        }
        else {
            mFirstNameTxt.setHint(R.string.hint_name);
            mFirstNameTxt.setText(mAddress.Name);
            mPhoneFormatter = PhoneNumberFormatterFactory.getPhoneNumberWatcher(mAddress.CountryCode);
            mPhoneNumberTxt.addTextChangedListener(mPhoneFormatter);
        }
        mPhoneNumberTxt.setText(PhoneNumberFormat.format(mAddress.PhoneNumber, mAddress.CountryCode));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
        InternationalCountry country = mCountryList.get(parent.getSelectedItemPosition());
        mAddress.CountryCode = country.CountryCode;
        mAddress.CountryName = country.CountryName;
        if (Util.isInternational(mAddress.CountryCode)) {
            mIsInternational = true;
            mAddressLine3Txt.setVisibility(View.VISIBLE);
            mStateTxt.setHint(R.string.province);
            mStateTxt.setFilters(new InputFilter[] {
                new LengthFilter(Integer.MAX_VALUE)
            });
            mStateTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            mZipCodeTxt.setHint(R.string.postal_code);
            mZipCodeTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            mZipCodeTxt.setFilters(new InputFilter[] {
                new LengthFilter(12), new AllCaps()
            });
        }
        else {
            // Cleared only when the country changes from an international one, because a province
            // would not fit the 2-letter state filter; the international branch keeps existing text.
            if (mIsInternational) {
                mStateTxt.setText("");
            }
            mIsInternational = false;
            mAddressLine3Txt.setVisibility(View.GONE);
            mStateTxt.setHint(R.string.state);
            mStateTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            mStateTxt.setFilters(new InputFilter[] {
                new LengthFilter(2), new AllCaps()
            });
            mZipCodeTxt.setHint(R.string.zip_code);
            mZipCodeTxt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            mZipCodeTxt.setFilters(new InputFilter[] {
                new LengthFilter(5)
            });
        }
        // Removing the old watcher first keeps exactly one phone formatter attached; otherwise
        // each country change would add another.
        if (mPhoneFormatter != null) {
            mPhoneNumberTxt.removeTextChangedListener(mPhoneFormatter);
        }
        mPhoneFormatter = PhoneNumberFormatterFactory.getPhoneNumberWatcher(mCountryList.get(
                parent.getSelectedItemPosition()).CountryCode);
        mPhoneNumberTxt.addTextChangedListener(mPhoneFormatter);
        // Non-international numbers are capped at 14 characters; international numbers have no
        // practical limit.
        mPhoneNumberTxt.setFilters(new InputFilter[] {
            new LengthFilter(mIsInternational ? Integer.MAX_VALUE : 14)
        });
        // Reformats the text already typed for the newly selected country code.
        mPhoneNumberTxt.setText(PhoneNumberFormat.format(mPhoneNumberTxt.getText().toString(), mAddress.CountryCode));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public boolean isAddressValid() {
        boolean isValid = true;

        if (TextUtils.isEmpty(mFirstNameTxt.getText())) {
            isValid = false;
            DialogUtil.showOneButtonAlert(getActivity(), R.string.error_name_empty);
        }
        else if (mIsBillingAddress && TextUtils.isEmpty(mLastNameTxt.getText())) {
            isValid = false;
            DialogUtil.showOneButtonAlert(getActivity(), R.string.error_name_empty);
        }
        else if (!mIsInternational) {
            StringBuilder nameBuilder = new StringBuilder(mFirstNameTxt.getText());
            if (mIsBillingAddress) {
                nameBuilder.append(mLastNameTxt.getText());
            }
            if (!Regex.isName(nameBuilder)) {
                isValid = false;
                DialogUtil.showOneButtonAlert(getActivity(), R.string.error_name_incorrect);
            }
        }

        if (isValid && TextUtils.isEmpty(mAddressLine1Txt.getText())) {
            isValid = false;
            DialogUtil.showOneButtonAlert(getActivity(), R.string.error_address_empty);
        }
        else if (isValid && TextUtils.isEmpty(mCityTxt.getText())) {
            isValid = false;
            DialogUtil.showOneButtonAlert(getActivity(), R.string.error_city_empty);
        }
        else if (isValid && TextUtils.isEmpty(mStateTxt.getText())) {
            isValid = false;
            DialogUtil.showOneButtonAlert(getActivity(), R.string.error_state_empty);
        }
        else if (isValid) {
            // mIsInternational becomes true only in onItemSelected, so mCountryList is set here;
            // the postal code is checked only if the selected country requires one.
            if (mIsInternational) {
                if (mCountryList.get(mCountrySelector.getSelectedItemPosition()).isPostalCodeRequired()
                    && !Regex.isInternationalZipCode(mZipCodeTxt.getText())) {
                    isValid = false;
                    DialogUtil.showOneButtonAlert(getActivity(), R.string.error_valid_postal_code);
                }
            }
            else if (!Regex.isUSZipCode(mZipCodeTxt.getText())) {
                isValid = false;
                DialogUtil.showOneButtonAlert(getActivity(), R.string.error_valid_zip_code);
            }
        }

        if (isValid) {
            // Strips parentheses, spaces, hyphens and dots, so "(555) 123-4567" becomes
            // "5551234567"; this stripped form is what gets stored.
            String phoneNumber = mPhoneNumberTxt.getText().toString().replaceAll("[() \\-\\.]", "");

            // An empty field also fails here, because isGlobalPhoneNumber rejects empty input.
            if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
                isValid = false;
                DialogUtil.showOneButtonAlert(getActivity(), R.string.error_valid_phone_number);
            }
            else {
                if (mIsBillingAddress) {
                    mAddress.FirstName = mFirstNameTxt.getText().toString();
                    mAddress.LastName = mLastNameTxt.getText().toString();
                    mAddress.Name = mAddress.FirstName + " " + mAddress.LastName;
                }
                else {
                    mAddress.Name = mFirstNameTxt.getText().toString();
                }

                mAddress.City = mCityTxt.getText().toString();

                mAddress.Addressline1 = mAddressLine1Txt.getText().toString();
                mAddress.Addressline2 = mAddressLine2Txt.getText().toString();

                // The state field holds a province for international addresses, so only one of
                // Province and State is overwritten and the other keeps its old value.
                if (mIsInternational) {
                    mAddress.Addressline3 = mAddressLine3Txt.getText().toString();
                    mAddress.Province = mStateTxt.getText().toString();
                }
                else {
                    mAddress.State = mStateTxt.getText().toString();
                }

                mAddress.Zipcode = mZipCodeTxt.getText().toString();
                mAddress.PhoneNumber = phoneNumber;
            }
        }

        return isValid;
    }

    /**
     * Called with the country list reply. The listener is attached before setSelection, so
     * selecting the entry equal to a new InternationalCountry built from the address's CountryCode
     * reaches onItemSelected and applies that country's field rules; indexOf gives -1 when no
     * entry matches.
     */
    final void initSpinnerAndAction(ArrayList<InternationalCountry> array) {
        mCountryList = array;
        final ArrayAdapter<InternationalCountry> countryAdapter = new ArrayAdapter<InternationalCountry>(
                getActivity(), android.R.layout.simple_spinner_dropdown_item, mCountryList);
        mCountrySelector.setAdapter(countryAdapter);
        mCountrySelector.setOnItemSelectedListener(this);
        mCountrySelector.setSelection(mCountryList.indexOf(new InternationalCountry(mAddress.CountryCode)), true);
    }

    /**
     * Requests the international country list for this site. Success goes to
     * CountryListResponseListener; errors go to SessionRetryErrorListener, which calls this method
     * again once the session is retrieved.
     */
    public void getCountryList() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("site", SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteApiRequest(CountryListResponse.class, R.string.api_billing_international_country, paramsMap, new CountryListResponseListener(this), new SessionRetryErrorListener(this));
    }
}
