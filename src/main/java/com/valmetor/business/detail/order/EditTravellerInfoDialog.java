/*
 * Collects and validates one traveller's booking fields in a full-screen dialog and saves them
 * into the shared order. A factory method supplies the descriptor, the listener and either a saved
 * value map or a passenger record. onCreate then binds the views, shows only the sections for the
 * server's field types in setupViews, and pre-fills them. Save runs submit, which walks the same
 * field list and writes validated values into fieldValues. It then adds prefixes from
 * OrderInfo.remarks, stores the map in OrderInfo.travellers and notifies the listener. The static
 * fieldTable turns each 1-based field type into a label and a storage key, and its contact row is
 * shared by every instance.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.business.detail.peoplelist.PassengerPo;
import com.valmetor.business.detail.preorder.PreOrderInfo;
import com.valmetor.support.util.DateUtils;
import com.valmetor.support.util.LogUtil;
import com.valmetor.support.util.SystemUtil;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.widget.EditTextEx;
import com.valmetor.support.widget.compundbutton.RadioButton;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen dialog for one traveller's booking fields. Which inputs appear depends on the
 * fieldsNeeded list of the matching traveller in OrderInfo. A successful save stores the values in
 * OrderInfo.travellers under descriptor.pidOffset and passes the same map to the listener.
 */
public class EditTravellerInfoDialog extends Dialog implements View.OnClickListener,
        View.OnFocusChangeListener {

    // 区别字段名称和存储在服务器数据map中的key
    static String[][] fieldTable = {
            {"英文名", "firstName"},  //FIRSTNAME, 1
            {"中文姓名", "name"},  //NAME, 2
            {"性别", "gender"},  //GENDER, 3
            {"联系方式", "placeHolder"},  //MOBILE, 4 可以是邮箱也可以是电话,这个需要单独处理
            {"主要联系人", "leadTraveller"},//ISLEADER, 5
            {"证件类型", "certType"},  //CERTIFACATETYPE, 6
            {"证件号码", "certCode"},  //CERTIFACATENO, 7
            {"证件有效期", "certValidDate"},//CERTIFACATEDATE, 8
            {"证件国籍", "certNationality"},  // CERTIFACATECOUNTRY, 9
            {"体重", "weight"},//Weight, 10
            {"英文姓", "surName"},//SURNAME, 11
            {"身高", "height"},//Height, 12
            {"生日", "birthdate"},//BIRTHDAY, 13
            {"手机区号", "mobileAreaCode"} // MOBILEAREACODE, 14
    };
    /**
     * Row 0 holds storage keys and row 1 the spinner labels in the same order, so spinner
     * positions 0, 1 and 2 match email, webchat and cellPhone as the fill methods use them.
     * showContactSection copies row 0's first key into fieldTable[3][1], the key validateContact
     * saves under.
     */
    final static String[][] contactTable = {
            {"email", "webchat", "cellPhone"},
            {"邮箱", "微信", "电话"}
    };
    /**
     * Indexed by certType - 1, so the default certType 2 selects the second name.
     */
    private final static String[] certTypeNames = {
            "身份证",
            "护照",
            "港澳通行证",
            "赴台通行证",
            "回乡证",
            "台胞证"
    };

    /**
     * Set by EditTravellerInfoDialog$$ViewInjector.inject during onCreate, so these are null
     * before the dialog is first shown.
     */
    TextView cancelButton;
    TextView saveButton;
    TextView titleView;
    TextView leaderView;

    RadioButton maleRadio;
    RadioButton femaleRadio;

    Spinner certSpinner;
    EditTextEx certNumberInput;
    TextView certDateView;

    Spinner contactSpinner;
    EditTextEx contactInput;

    LinearLayout container;
    LinearLayout sexContainer;
    RelativeLayout certContainer;
    RelativeLayout contactContainer;
    TextInputLayout chineseNameLayout;
    TextInputLayout firstNameLayout;
    TextInputLayout surNameLayout;
    LinearLayout englishNameContainer;
    TextInputLayout certCountryLayout;

    TextView birthdayView;



    /**
     * Set only by the factory methods, while the constructors leave context and descriptor null.
     * setupViews dereferences descriptor, so the dialog must be built through createFromPassenger
     * or createFromMap.
     */
    private Context context;
    private HashMap<String, String> travellerMap;
    private PassengerPo passenger;
    private TravellerDescriptor descriptor;
    private EditTravellerInfoDialog$TravellerInfoListener listener;
    /**
     * Created in setupViews only when a field list is found. submit fills it in place, so entries
     * written during an earlier failed save stay in it. On success this same map object goes to
     * OrderInfo.travellers and to the listener.
     */
    private HashMap<String, String> fieldValues;
    /**
     * setupViews takes this from a type 7 field. It drives the spinner label, which passenger id
     * cards are used, and the saved certType value.
     */
    private int certType = 2; // 默认为护照
    /**
     * certValidDate and birthdate stay null until a picker or a fill method sets them, and the
     * matching validate methods reject them while empty.
     */
    private String certValidDate;
    private String birthdate;

    /**
     * Used in the message for an empty contact. It starts as the email label, matching the email
     * key that showContactSection puts into fieldTable[3][1].
     */
    String contactLabel = contactTable[1][0];

    /**
     * Always applies R.style.fullscreen_dialog_theme; the theme argument is not passed on.
     */
    public EditTravellerInfoDialog(Context context, int theme) {
        super(context, R.style.fullscreen_dialog_theme);
    }

    public EditTravellerInfoDialog(Context context) {
        this(context, 0);
    }

    /**
     * Only stores the arguments and leaves travellerMap null. The passenger's values reach the
     * views in onCreate, when the dialog is first shown.
     */
    public static EditTravellerInfoDialog createFromPassenger(
            Context context,
            TravellerDescriptor descriptor,
            PassengerPo passenger,
            EditTravellerInfoDialog$TravellerInfoListener listener
    ) {
        EditTravellerInfoDialog dialog = new EditTravellerInfoDialog(context);
        dialog.context = context;
        dialog.descriptor = descriptor;
        dialog.passenger = passenger;
        dialog.listener = listener;

        return dialog;
    }

    /**
     * Keeps a reference to travellerMap, which fillFromMap reads in onCreate. Any remark prefix on
     * a value is stripped for display only; the map itself is not changed.
     */
    public static EditTravellerInfoDialog createFromMap(
            Context context,
            TravellerDescriptor descriptor,
            HashMap<String, String> travellerMap,
            EditTravellerInfoDialog$TravellerInfoListener listener
    ) {
        EditTravellerInfoDialog dialog = new EditTravellerInfoDialog(context);
        dialog.context = context;
        dialog.descriptor = descriptor;
        dialog.travellerMap = travellerMap;
        dialog.listener = listener;

        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View dialogContentView = getLayoutInflater().inflate(R.layout.x_dialog_edit_traveller, null);
        // Binds every view field before setupViews, which uses them at once.
        ButterKnife.inject(this, dialogContentView);

        // Runs before the fill methods, so sections are shown and generic inputs are tagged before
        // values go into them.
        setupViews();
        // In the window before filling: setFieldText finds the weight and height inputs there.
        setContentView(dialogContentView);
        // Each factory sets only one of these two references, so at most one fill method runs.
        if (null != travellerMap) {
            fillFromMap(travellerMap);
        }
        if (null != passenger) {
            fillFromPassenger(passenger);
        }

        // Stretches the window to the full screen and anchors it at the bottom.
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Builds the visible sections from the server field list. The title appends
     * descriptor.indexInBand + 1, e.g. 0 becomes "1".
     */
    private void setupViews() {
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        titleView.setText(descriptor.bandName + (descriptor.indexInBand + 1));
        // The leader marker is shown for the primary traveller only; submit saves the matching
        // leadTraveller value, 1 or 0.
        leaderView.setVisibility(descriptor.primary ? View.VISIBLE : View.GONE);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Looks up the server field list for this traveller's band; submit repeats the same
        // lookup.
        BookingInfoPo$TravellerInfoPo input = findTraveller(descriptor.bandId);

        // Without a matching traveller or field list, the dialog closes itself and nothing below
        // runs, so fieldValues stays null. This runs inside show(), before the dialog counts as
        // showing, so the dismiss waits until it does.
        if (null == input || input.fieldsNeeded == null) {
            cancelButton.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            ToastUtil.show(context, "出错了，请稍后再试");
            return;
        }

        // Sized for the field list plus two. submit also adds leadTraveller, skuCode, bandId,
        // price and num, and the HashMap grows as needed.
        fieldValues = new HashMap<>(input.fieldsNeeded.length + 2);

        // The primary traveller always gets the contact section, even without a type 4 field. The
        // contactInitialized guard keeps the setup from running twice.
        if (descriptor.primary) {
            showContactSection();
        }

        // 根据接口返回的要显示的信息显示不同的字段
        for (BookingInfoPo$TravellerInfoFieldPo fieldPo : input.fieldsNeeded) {
            // Each field_type is a 1-based row of fieldTable. Its label becomes a hint and its key
            // an EditText tag, which validateField and setFieldText later find through
            // findViewWithTag.
            switch (fieldPo.field_type) {
                case 1:
                    englishNameContainer.setVisibility(View.VISIBLE);
                    firstNameLayout.setVisibility(View.VISIBLE);
                    firstNameLayout.setHint(fieldTable[fieldPo.field_type-1][0]);
                    firstNameLayout.getEditText().setTag(fieldTable[fieldPo.field_type-1][1]);
                    break;
                case 2:
                    chineseNameLayout.setVisibility(View.VISIBLE);
                    chineseNameLayout.setHint(fieldTable[fieldPo.field_type-1][0]);
                    chineseNameLayout.getEditText().setTag(fieldTable[fieldPo.field_type-1][1]);
                    break;
                case 3:
                    showSexSection();
                    break;
                case 4:
                    showContactSection();
                    break;
                case 9:
                    // 这是证件国籍
                    certCountryLayout.setVisibility(View.VISIBLE);
                    certCountryLayout.setHint(fieldTable[fieldPo.field_type - 1][0]);
                    certCountryLayout.getEditText().setTag(fieldTable[fieldPo.field_type - 1][1]);
                    break;
                case 6:
                    showCertSection();
                    break;
                case 7:
                    // certType is set before showCertSection so the spinner shows this type, also
                    // when a type 6 entry came earlier in the list.
                    certType = fieldPo.certType;
                    showCertSection();
                    break;
                // Only reveals the date view and makes it clickable; the date itself comes from
                // the picker or a fill method.
                case 8:
                    certContainer.setVisibility(View.VISIBLE);
                    certDateView.setVisibility(View.VISIBLE);
                    certDateView.setOnClickListener(this);
                    break;
                case 5:
                    // 主要联系人
                    break;
                case 11:
                    englishNameContainer.setVisibility(View.VISIBLE);
                    surNameLayout.setVisibility(View.VISIBLE);
                    surNameLayout.setHint(fieldTable[fieldPo.field_type-1][0]);
                    surNameLayout.getEditText().setTag(fieldTable[fieldPo.field_type-1][1]);
                    break;
                case 13:
                    // 这是生日
                    birthdayView.setVisibility(View.VISIBLE);
                    birthdayView.setOnClickListener(this);
                    break;
                // Nothing is shown for the area code; submit stores a fixed value for it.
                case 14:
                    break;
                // Other types, such as 10 and 12, get a new generic input added to container. For
                // example, type 10 gets the hint fieldTable[9][0] and the tag weight.
                default:
                    TextInputLayout textInputLayout = (TextInputLayout) layoutInflater.inflate(R.layout.x_text_input_layout, container, false);
                    textInputLayout.setHint(fieldTable[fieldPo.field_type - 1][0]);
                    textInputLayout.getEditText().setTag(fieldTable[fieldPo.field_type - 1][1]);
                    container.addView(textInputLayout);
                    break;
            }
        }
    }

    /**
     * Both radios share one listener instance; validateGender later reads only their checked
     * state.
     */
    private void showSexSection() {
        sexContainer.setVisibility(View.VISIBLE);

        EditTravellerInfoDialog$SexRadioListener listener = new EditTravellerInfoDialog$SexRadioListener(this);

        maleRadio.setOnCheckedChangeListener(listener);
        femaleRadio.setOnCheckedChangeListener(listener);
    }

    private void showContactSection() {
        if (!contactInitialized) {
            contactInitialized = true;
            contactContainer.setVisibility(View.VISIBLE);
            // This writes into the static table. The email key therefore becomes the contact key
            // for later dialogs and for buildTravellerName until it is changed again.
            fieldTable[3][1] = contactTable[0][0]; // default is email address
            contactInput.setVisibility(View.VISIBLE);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    context,
                    android.R.layout.simple_spinner_item,
                    contactTable[1]
            );
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            contactSpinner.setAdapter(adapter);
            contactSpinner.setOnItemSelectedListener(new EditTravellerInfoDialog$ContactTypeSelectedListener(this));
        }
    }

    /**
     * Each flag makes its section's one-time setup run once, even when several field types or the
     * primary flag ask for it.
     */
    private boolean certInitialized;
    private boolean contactInitialized;

    /**
     * The adapter gets only the current type's name, so the certificate type cannot be changed
     * here. It is built on each call, so the spinner shows the latest certType.
     */
    private void showCertSection() {
        if (!certInitialized) {
            certInitialized = true;
            certContainer.setVisibility(View.VISIBLE);
            certSpinner.setVisibility(View.VISIBLE);
            certNumberInput.setVisibility(View.VISIBLE);
            certSpinner.setOnItemSelectedListener(new EditTravellerInfoDialog$CertTypeSelectedListener(this));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_item,
                new String[] {certTypeNames[certType - 1]}
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        certSpinner.setAdapter(adapter);
    }

    /**
     * Values may carry a remark prefix from prefixValues. Splitting on _#_ and taking the second
     * part undoes it, so R_#_Tom shows as Tom. HashMap order is not fixed, so when several contact
     * keys are present, the one that ends up in the contact input depends on iteration order.
     */
    private void fillFromMap(HashMap<String, String> travellerMap) {
        for (Map.Entry<String, String> entry : travellerMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value.contains("_#_")) {
                String[] params = value.split("_#_");
                if (params != null && params.length > 1) {
                    value = params[1];
                }
            }
            if ("firstName".equals(key)) {
                firstNameLayout.getEditText().setText(value);
            } else if ("name".equals(key)) {
                chineseNameLayout.getEditText().setText(value);
            } else if ("gender".equals(key)) {
                // Only 1 checks the male radio and only 2 the female one. Any other number, or
                // text that is not a number, leaves both unchecked.
                int sex = -1;
                try {
                    sex = Integer.valueOf(value);
                } catch (NumberFormatException e) {
                    LogUtil.log("性别不是能识别的整数: " + value);
                }
                if (sex == 1) {
                    maleRadio.setChecked(true);
                    femaleRadio.setChecked(false);

                } else if (sex == 2) {
                    femaleRadio.setChecked(true);
                    maleRadio.setChecked(false);

                }
            } else if ("email".equals(key)) {
                contactSpinner.setSelection(0);
                contactInput.setText(value);
            } else if ("webchat".equals(key)) {
                contactSpinner.setSelection(1);
                contactInput.setText(value);
            } else if ("cellPhone".equals(key)) {
                contactSpinner.setSelection(2);
                contactInput.setText(value);
            } else if ("certType".equals(key)) {
            } else if ("certCode".equals(key)) {
                certNumberInput.setText(value);
            } else if ("certValidDate".equals(key)) {
                setCertValidDate(value);
            } else if ("certNationality".equals(key)) {
                certCountryLayout.getEditText().setText(value);
            } else if ("weight".equals(key)) {
                // Weight and height live in generic inputs, so they are found by tag in the window
                // rather than through a bound field.
                setFieldText(key, value);
            } else if ("surName".equals(key)) {
                surNameLayout.getEditText().setText(value);
            } else if ("height".equals(key)) {
                setFieldText(key, value);
            } else if ("birthdate".equals(key)) {
                setBirthdate(value);
            } else if ("mobileAreaCode".equals(key)) {
            }
        }

    }

    /**
     * Copies only non-empty passenger values. Contacts are applied in the order email, webchat,
     * mobile, so with all three set the spinner ends on phone and the input holds the mobile
     * number.
     */
    private void fillFromPassenger(PassengerPo p) {
        if (!TextUtils.isEmpty(p.fname)) {
            firstNameLayout.getEditText().setText(p.fname);
        }
        if (!TextUtils.isEmpty(p.name)) {
            chineseNameLayout.getEditText().setText(p.name);
        }
        if (!TextUtils.isEmpty(p.sex)) {
            int sex = -1;
            try {
                sex = Integer.valueOf(p.sex);
            } catch (NumberFormatException e) {
                LogUtil.log("性别不是能识别的整数: " + p.sex);
            }
            if (sex == 1) {
                maleRadio.setChecked(true);
                femaleRadio.setChecked(false);

            } else if (sex == 2) {
                femaleRadio.setChecked(true);
                maleRadio.setChecked(false);

            }
        }
        if (!TextUtils.isEmpty(p.email)) {
            contactSpinner.setSelection(0);
            contactInput.setText(p.email);
        }
        if (!TextUtils.isEmpty(p.webchat)) {
            contactSpinner.setSelection(1);
            contactInput.setText(p.webchat);
        }
        if (!TextUtils.isEmpty(p.mobile)) {
            contactSpinner.setSelection(2);
            contactInput.setText(p.mobile);
        }
        // Only cards whose type parses to a positive number equal to certType are used. With the
        // default certType 2, a card with idtype 1 is skipped. If several cards match, the last
        // one's values remain.
        if (p.idcards != null && p.idcards.size() > 0) {
            for (PassengerPo.IdCardInfo idCardInfo : p.idcards) {
                int idtype = -1;
                try {
                    idtype = Integer.parseInt(idCardInfo.idtype);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (idtype <= 0 || idtype != certType) {
                    continue;
                }
                certNumberInput.setText(idCardInfo.idno);
                setCertValidDate(idCardInfo.effectdate);
                certCountryLayout.getEditText().setText(idCardInfo.idnational);
            }
        }

        if (!TextUtils.isEmpty(p.weight)) {
            setFieldText("weight", p.weight);
        }
        if (!TextUtils.isEmpty(p.lname)) {
            surNameLayout.getEditText().setText(p.lname);
        }
        if (!TextUtils.isEmpty(p.height)) {
            setFieldText("height", p.height);
        }
        if (!TextUtils.isEmpty(p.birthdate)) {
            setBirthdate(p.birthdate);
        }

        if (!TextUtils.isEmpty(p.mobileAreaCode)) {
        }

    }

    /**
     * Searches the whole window by tag, so setContentView must already have run. It returns false
     * and logs when no EditText carries that tag.
     */
    private boolean setFieldText(String key, String value) {
        boolean success = true;
        View target = getWindow().getDecorView().findViewWithTag(key);
        if (target != null && (target instanceof EditText)) {
            ((EditText) target).setText(value);
        } else {
            success = false;
            LogUtil.logWithTag("bindFieldValue", "HERE SHOULD BE AN EDIT TEXT");
        }

        return success;
    }

    /**
     * Stores 1 for male and 2 for female under gender, the same codes the fill methods read back.
     */
    private boolean validateGender() {
        if (maleRadio.isChecked()) {
            fieldValues.put(fieldTable[2][1], "1");
        } else if (femaleRadio.isChecked()) {
            fieldValues.put(fieldTable[2][1], "2");
        } else {
            ToastUtil.show(context, "请选择性别");
            return false;
        }
        return true;
    }

    /**
     * Saves the contact under whatever key fieldTable[3][1] holds at that moment. Email and phone
     * values are checked with SystemUtil, while a webchat value only needs to be non-empty.
     */
    private boolean validateContact() {
        String input = contactInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.show(context, contactLabel + "不能为空");
            return false;
        }
        String key = fieldTable[3][1];
        if (key.equals(contactTable[0][0])) {
            // email
            if (!SystemUtil.isValidEmail(input)) {
                ToastUtil.show(context, "请输入正确的邮箱地址");
                contactInput.requestFocus();
                return false;
            }
        } else if (key.equals(contactTable[0][1])) {
            // webchat
        } else if (key.equals(contactTable[0][2])){
            // phone
            if (!SystemUtil.isValidMobile(input)) {
                ToastUtil.show(context, "请输入正确的手机号码");
                contactInput.requestFocus();
                return false;
            }
        }
        fieldValues.put(key, input);
        return true;
    }

    /**
     * Always succeeds; it only records the current certType as text, so 2 becomes "2".
     */
    private boolean putCertType() {
        fieldValues.put(fieldTable[5][1], Integer.toString(certType));
        return true;
    }

    /**
     * Only an empty number is refused; otherwise the text is saved under certCode as typed.
     */
    private boolean validateCertNumber() {
        final String input = certNumberInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.show(context, fieldTable[6][0] + "不能为空");

            return false;
        }
        if (certType == 1) {
            // 如果是身份证
        } else if (certType == 3 || certType == 4) {
            // 港澳通行证

        } else if (certType == 2) {
            // 护照
        }
        fieldValues.put(fieldTable[6][1], input);
        return true;
    }

    /**
     * Rejects an unset date, then saves certValidDate as the text it was set with.
     */
    private boolean validateCertDate() {
        if (TextUtils.isEmpty(certValidDate)) {
            ToastUtil.show(context, "请选择" + fieldTable[7][0]);
            return false;
        }
        if (certType == 0) {
        } else if (certType == 1 || certType == 2) {
        } else if (certType == 3) {
        }
        fieldValues.put(fieldTable[7][1], certValidDate);
        return true;
    }
    private boolean validateBirthdate() {
        if (TextUtils.isEmpty(birthdate)) {
            ToastUtil.show(context, "请选择" + fieldTable[12][0]);
            return false;
        }
        fieldValues.put(fieldTable[12][1], birthdate);
        return true;
    }

    /**
     * type is a field_type, so fieldTable[type-1] gives both the tag to look up and the label for
     * the message. An empty input is refused and focused, and a missing or non-EditText view also
     * fails the save.
     */
    private boolean validateField(int type) {
        boolean success = true;
        View target = getWindow().getDecorView().findViewWithTag(fieldTable[type-1][1]);
        if (target != null && (target instanceof EditText)) {
            String value = ((EditText) target).getText().toString();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(context, "请填写" + fieldTable[type-1][0]);
                target.requestFocus();
                success = false;
            } else {
                fieldValues.put(fieldTable[type-1][1], value);
            }
        } else {
            success = false;
            LogUtil.logWithTag("bindFieldValue", "HERE SHOULD BE AN EDIT TEXT");
        }

        return success;
    }

    /**
     * Reads only the first booking info of the pre-order result and returns the first traveller
     * whose bandId matches, or null. Callers pass descriptor.bandId.
     */
    private BookingInfoPo$TravellerInfoPo findTraveller(int type) {
        BookingInfoPo bookingInfoPo = OrderInfo.getInstance().preOrderResult.bookingInfos[0];

        for (BookingInfoPo$TravellerInfoPo traveller : bookingInfoPo.travellers) {
            if (traveller.bandId == type) {
                return traveller;
            }
        }

        return null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * Cancel closes without saving. Save closes only when submit returns true, so a failed check
     * leaves the dialog open with the entered values.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editTravellerCancel:
                dismiss();
                break;
            case R.id.editTravellerSave:
                if (submit()) {
                    dismiss();
                }
                break;
            case R.id.editTravellerIdentifierDate:
                showCertDatePicker();
                break;
            case R.id.editTravellerBirthday:
                showBirthdatePicker();
            default:
                break;
        }
    }

    /**
     * Fixed entries go in first, then the primary contact is checked, then each listed field in
     * server order. The first failure stops the save and leaves earlier writes in fieldValues.
     * Only after every check passes are values prefixed, stored under descriptor.pidOffset and
     * sent to the listener.
     */
    private boolean submit() {
        fieldValues.put(fieldTable[4][1], descriptor.primary ? "1" : "0");
        fieldValues.put("skuCode", descriptor.skuCode);
        fieldValues.put("bandId", Integer.toString(descriptor.bandId));
        fieldValues.put("price", descriptor.price);
        fieldValues.put("num", Integer.toString(descriptor.bandCount));

        // The primary contact is checked even without a type 4 field; with one, it is checked
        // twice with the same result.
        if (descriptor.primary) {
            if (!validateContact()) {
                return false;
            }
        }

        BookingInfoPo$TravellerInfoPo source = findTraveller(descriptor.bandId);
        for (BookingInfoPo$TravellerInfoFieldPo field : source.fieldsNeeded) {
            switch (field.field_type) {
                case 3:
                    if (!validateGender()) {
                        return false;
                    }
                    break;
                case 4:
                    if (!validateContact()) {
                        return false;
                    }
                    break;
                case 13:
                    // 生日的有效性验证
                    if (!validateBirthdate()) {
                        return false;
                    }
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 2:
                case 1:
                // Text-input types such as 1, 2, 9, 10, 11 and 12, plus any type without its own
                // case, go through validateField.
                default:
                    if (!validateField(field.field_type)) {
                        return false;
                    }
                    break;
                // Here continue moves on to the next field, just as break would; the leader value
                // was already written above.
                case 5:
                    continue;
                case 6:
                    if (!putCertType()) {
                        return false;
                    }
                    break;
                case 7:
                    if (!validateCertNumber()) {
                        return false;
                    }
                    break;
                case 8:
                    if (!validateCertDate()) {
                        return false;
                    }
                    break;
                case 14:
                    // 手机区号固定为"+86"
                    fieldValues.put(fieldTable[13][1], "+86");
                    break;
            }
        }

        // Prefixing runs after validation, so the checks see the raw input.
        prefixValues(fieldValues);

        OrderInfo.getInstance().travellers.put(descriptor.pidOffset, fieldValues);

        if (null != listener) {
            listener.onTravellerInfoSaved(fieldValues);
        }

        onSaved();

        return true;
    }

    // 给value加上一个前缀
    private void prefixValues(HashMap<String, String> fieldValues) {
        for (Map.Entry<String, String> entry : fieldValues.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            int index = indexOfField(key);
            if (index <= 0 || value.contains("_#_")) {
                continue;
            }
            String prefix = getValuePrefix(index);
            if (!TextUtils.isEmpty(prefix)) {
                fieldValues.put(key, prefix + value);
            }
        }
    }

    // 得到key在表中对应的position
    private int indexOfField(String key) {
        // Returns the 1-based row whose key is the same String object, or -1. The keys put into
        // fieldValues are taken from fieldTable itself, so this reference match finds them.
        int result = -1;
        int length = fieldTable.length;
        for (int i = 0; i < length; ++i) {
            if (key == fieldTable[i][1]) {
                result = i + 1;
                break;
            }
        }
        return result;
    }

    /**
     * Looks up the remark for a 1-based field index and appends _#_. It returns null when there
     * are no remarks or no entry for that index.
     */
    private String getValuePrefix(int index) {
        String prefix = null;
        if (null != OrderInfo.getInstance() && null != OrderInfo.getInstance().remarks) {
            prefix = OrderInfo.getInstance().remarks.get(index);
            if (null != prefix) {
                prefix += "_#_";
            }
        }
        return prefix;
    }

    private void onSaved() {
    }



    /**
     * Starts at the saved valid date, or else at the first date from PreOrderInfo. Calendar.MONTH
     * is 0-based, which is what DatePickerDialog expects.
     */
    private void showCertDatePicker() {
        Calendar calendar;
        if (!TextUtils.isEmpty(certValidDate)) {
            calendar = DateUtils.toCalendar(certValidDate);
        } else {
            String date = PreOrderInfo.getInstance().getDateInfo()[0];
            calendar = DateUtils.toCalendar(date);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                new EditTravellerInfoDialog$CertValidDateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Keeps the stored value and the label in step; validateCertDate reads the stored value.
     */
    void setCertValidDate(String date) {
        certValidDate = date;
        certDateView.setText("证件有效期：" + certValidDate);
        certDateView.setTextColor(context.getResources().getColor(R.color.font_color_black_main));
    }

    /**
     * Opens at 1985-01-01 when no birthdate has been set yet.
     */
    private void showBirthdatePicker() {
        Calendar calendar;
        String date = "1985-01-01";
        if (!TextUtils.isEmpty(birthdate)) {
            date = birthdate;
        }
        calendar = DateUtils.toCalendar(date);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                new EditTravellerInfoDialog$BirthdateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    void setBirthdate(String date) {
        birthdate = date;
        birthdayView.setText("出生日期：" + birthdate);
        birthdayView.setTextColor(context.getResources().getColor(R.color.font_color_black_main));
    }

    /**
     * Prefers the Chinese name, then first name followed by surname, then the contact value under
     * the current fieldTable[3][1] key. For example, no name, firstName Li and no surName gives
     * Li. If all of these are empty, it returns an empty string. Stored values may still carry a
     * remark prefix.
     */
    public static String buildTravellerName(HashMap<String, String> traveller) {
        String firstName = traveller.get(fieldTable[0][1]);
        String surName = traveller.get(fieldTable[10][1]);
        return firstNonEmpty(
                traveller.get(fieldTable[1][1]),
                (firstName == null ? "" : firstName) + (surName == null ? "" : surName),
                traveller.get(fieldTable[3][1])
        );
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so the first item that is neither
     * is returned.
     */
    private static String firstNonEmpty(String... items) {
        for (int i = 0; i < items.length; ++i) {
            if (!TextUtils.isEmpty(items[i])) {
                return items[i];
            }
        }
        return "";
    }
}
