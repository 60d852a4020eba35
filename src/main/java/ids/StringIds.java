package ids;

import com.selrolix.thankyougettopup.R;

/**
 * The survey SDK's texts, as R holds them.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int dialog_ok = R.string.ok;
    public static final int dismiss = R.string.dismiss;
    public static final int emailInvalid = R.string.emailInvalid;
    public static final int emailRequired = R.string.emailRequired;
    public static final int error_email_invalid = R.string.error_email_invalid;
    public static final int error_email_required = R.string.error_email_required;
    public static final int error_extra_required = R.string.error_extra_required;
    public static final int error_name_required = R.string.error_name_required;
    public static final int error_phone_required = R.string.error_phone_required;
    public static final int goBack = R.string.goBack;
    public static final int invalidEmail = R.string.invalidEmail;
    public static final int messageSent = R.string.messageSent;
    public static final int nameRequired = R.string.nameRequired;
    public static final int noteTooLong = R.string.noteTooLong;
    public static final int noticeSubmitted = R.string.noticeSubmitted;
    public static final int ok = R.string.ok;
    public static final int reportNotAvailable = R.string.reportNotAvailable;
    public static final int reportNotAvailableMessage = R.string.reportNotAvailableMessage;
    public static final int retry = R.string.retry;
    public static final int selectDate = R.string.select_date;
    public static final int select_date = R.string.select_date;
    public static final int sendingFailed = R.string.sendingFailed;
    public static final int sendingFailedMessage = R.string.sendingFailedMessage;
    public static final int submitFailed = R.string.submitFailed;
    public static final int submitSuccess = R.string.submitSuccess;
    public static final int submit_failure_message = R.string.submit_failure_message;
    public static final int submit_failure_title = R.string.submit_failure_title;
    public static final int submit_success_message = R.string.submit_success_message;
    public static final int submit_success_title = R.string.submit_success_title;
}
