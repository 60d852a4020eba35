/*
 * Holds a user's survey profile as answer indices, flags and text fields, and builds the JSON that
 * is sent from it. Form code fills the public fields. countFilledFields counts how many sections
 * are answered. toJson maps each index through integer arrays in the app's resources to an answer
 * code and groups the codes under numeric question keys in "answers". toJson returns null if any
 * required lookup fails, so every section except occupation, country included, must be filled
 * before it is called.
 */
package app.model;

import android.content.Context;
import android.util.Log;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import com.selrolix.thankyougettopup.R;
import util.Formatter;

public class ProfileJson {

    private final String tag = Formatter.makeTag(getClass().getSimpleName());

    /**
     * -1 marks an unanswered choice in every index field. countFilledFields skips it, but toJson
     * uses the index directly, and with -1 left (occupation aside) it gives null.
     */
    public int ageIndex = -1;
    public int educationIndex = -1;
    public int employmentIndex = -1;
    public int maritalIndex = -1;
    /**
     * One flag per interest choice. toJson pairs position i with interestValues[i], so this array
     * must not be longer than that resource array.
     */
    public boolean[] checkboxes = {false, false, false, false, false, false, false, false, false};
    public int incomeIndex = -1;
    public int householdIndex = -1;
    public int childrenIndex = -1;
    public int raceIndex = -1;
    public int occupationIndex = -1;
    /**
     * One entry per target system, where any value of 0 or more means selected. toJson maps
     * position i to targetSystemValues[i].
     */
    public int[] targetFlags = {-1, -1, -1, -1};
    /**
     * These start empty, not null, because countFilledFields calls trim on address1, city, zip,
     * firstName, lastName and email, and trim would throw on null.
     */
    public String address1 = "", address2 = "", city = "", state = "", zip = "";
    public int countryIndex = -1;
    public String firstName = "", lastName = "";
    public String email = "";
    /**
     * While gender is null, countFilledFields returns 0 whatever else is filled.
     */
    public String gender;
    public Date birthDate, childBirthDate = null;

    public ProfileJson() { }

    /**
     * Returns the index of the last filled input
     *
     * @return last filled index
     */
    public int countFilledFields(int index) {
        // Without gender the passed-in index is discarded and the result is 0.
        if (gender == null) return 0;
        // Gender counts as the first filled step. For example, starting from 0 with gender,
        // birthDate and email set, the method returns 3.
        if (gender != null) index++;
        if (birthDate != null) index++;
        if (ageIndex != -1) index++;
        if (educationIndex != -1) index++;
        if (employmentIndex != -1) index++;
        if (maritalIndex != -1) index++;

        // Any checked interest adds exactly one, hence the break. Three boxes checked still add 1.
        for (int i = 0; i < checkboxes.length; i++) {
            if (checkboxes[i]) {
                index++;
                break;
            }
        }

        if (incomeIndex != -1) index++;
        if (householdIndex != -1) index++;
        if (childrenIndex != -1) index++;
        if (raceIndex != -1) index++;
        if (occupationIndex != -1) index++;

        // Any selected target system adds one step, however many are selected.
        for (int i = 0; i < targetFlags.length; i++) {
            if (targetFlags[i] >= 0) {
                index++;
                break;
            }
        }

        if (address1.trim().length() > 0 && city.trim().length() > 0 && zip.trim().length() > 0)
            index++;

        if (countryIndex >= 0) index++;

        // The name counts only when both first and last name are non-blank.
        if (firstName.trim().length() > 0 && lastName.trim().length() > 0)
            index++;
        if (email.trim().length() > 0)
            index++;

        Log.d(tag, "last filled index: " + index);
        // The result is the input plus one per filled section, so with gender set it can rise by
        // at most 17.
        return index;
    }

    public JSONObject toJson(Context context) {
        // parent holds the top-level fields. answers collects one array per question, keyed by
        // question number, and is attached to parent after all the answers are in.
        JSONObject parent = new JSONObject();
        JSONObject answers = new JSONObject();

        // A lookup with an index still at -1 throws, and the outer catch then returns null, so
        // no caller takes a part of the profile for all of it.
        try {
            parent.put("gender", gender);
            parent.put("dob", Formatter.formatDate("yyyy-MM-dd", birthDate));

            // dob_child is always present, as an empty string when there is no child birth date.
            if (childBirthDate != null) {
                parent.put("dob_child", Formatter.formatDate("yyyy-MM-dd", childBirthDate));
            } else
                parent.put("dob_child", "");

            // age
            int age = context.getResources().getIntArray(R.array.ageValues)[ageIndex];
            // Each single-choice answer is wrapped in a one-element array, so every answer key
            // maps to a JSON array. For example, ageIndex 2 sends [ageValues[2]] under key "1".
            JSONArray ageArray = new JSONArray();
            ageArray.put(age);
            answers.put("1", ageArray);

            // education
            int education = context.getResources().getIntArray(R.array.educationValues)[educationIndex];
            JSONArray educationArray = new JSONArray();
            educationArray.put(education);
            answers.put("9", educationArray);

            // employment
            int employment = context.getResources().getIntArray(R.array.employmentValues)[employmentIndex];
            JSONArray employmentArray = new JSONArray();
            employmentArray.put(employment);
            answers.put("7", employmentArray);

            // marital status
            int maritalStatus = context.getResources().getIntArray(R.array.maritalValues)[maritalIndex];
            JSONArray maritalArray = new JSONArray();
            maritalArray.put(maritalStatus);
            answers.put("11", maritalArray);

            // personal interests
            int[] interests = context.getResources().getIntArray(R.array.interestValues);
            // Only checked positions are sent. With boxes 0 and 3 checked the array is
            // [interestValues[0], interestValues[3]]; with none checked it is empty but still sent
            // under "8".
            JSONArray interestJSON = new JSONArray();
            for (int i = 0; i < checkboxes.length; i++)
                if (checkboxes[i])
                    interestJSON.put(interests[i]);
            answers.put("8", interestJSON);

            // income
            int income = context.getResources().getIntArray(R.array.incomeValues)[incomeIndex];
            JSONArray incomeArray = new JSONArray();
            incomeArray.put(income);
            answers.put("5", incomeArray);

            // household composition
            int householdComposition = context.getResources().getIntArray(R.array.householdValues)[householdIndex];
            JSONArray householdArray = new JSONArray();
            householdArray.put(householdComposition);
            answers.put("2", householdArray);

            // parental status
            int parentalStatus = context.getResources().getIntArray(R.array.parentalValues)[childrenIndex];
            JSONArray parentalArray = new JSONArray();
            parentalArray.put(parentalStatus);
            answers.put("3", parentalArray);

            // race ethnicity
            int raceEthnicity = context.getResources().getIntArray(R.array.raceValues)[raceIndex];
            JSONArray raceArray = new JSONArray();
            raceArray.put(raceEthnicity);
            answers.put("4", raceArray);

            // occupation
            try {
                int occupation = context.getResources().getIntArray(R.array.occupationValues)[occupationIndex];
                JSONArray occupationArray = new JSONArray();
                occupationArray.put(occupation);
                answers.put("6", occupationArray);
            } catch (Exception e) {
                // Occupation may stay unanswered: the other answers and fields are still sent.
                Log.i("primary occupation", String.valueOf(e));
            }
            parent.put("answers", answers);

            // target system
            int[] targetSystem = context.getResources().getIntArray(R.array.targetSystemValues);
            JSONArray targetSelected = new JSONArray();
            // Each selected flag sends its mapped code as a string. Flags {0,-1,-1,-1} give
            // [targetSystemValues[0] as text].
            for (int i = 0; i < targetFlags.length; i++) {
                if (targetFlags[i] >= 0)
                    targetSelected.put("" + targetSystem[i]);
            }
            // When the first two target systems are both selected, "50" is appended, and "30" too
            // if the third is selected. Flags {0,0,0,-1} give the three mapped codes followed by
            // "50" and "30".
            if (targetFlags[0] >= 0 && targetFlags[1] >= 0) {
                targetSelected.put("50");

                if (targetFlags[2] >= 0)
                    targetSelected.put("30");
            }
            parent.put("target_system_selected", targetSelected);

            // Address, name and email are sent as typed, without trimming, and blank values are
            // sent too.
            parent.put("address1", address1);
            parent.put("address2", address2);
            parent.put("city", city);
            parent.put("state", state);
            parent.put("zip", zip);
            // Country is sent as the text at countryIndex in the countries string array, not as a
            // numeric code.
            String[] countryString = context.getResources().getStringArray(R.array.countries);
            // countryIndex -1 throws here, so toJson gives null.
            parent.put("country", countryString[countryIndex]);
            parent.put("first_name", firstName);
            parent.put("last_name", lastName);
            parent.put("email", email);

            Log.d(tag, parent.toString());

        } catch (Exception e) {
            // An incomplete profile gives null rather than a part of it.
            e.printStackTrace();
            return null;
        }

        return parent;
    }
}
