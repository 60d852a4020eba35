package tickets;

/**
 * A support ticket for the offerwall's service desk; createTicket sends name, email, message,
 * click id, offer id and subject, with the offer's name and completion date when known.
 */
public class FormSubmission {
    public String name;
    public String email;
    public String message;
    public String clickId;
    public String offerId;
    public String subject;
    public String offerName;
    public String completedAt;

    @Override
    public String toString() {
        // Unset fields print as null. subject comes before message here, not in field order.
        return "FormSubmission(name=" + name + ", email=" + email + ", subject=" + subject + ", message=" + message
                + ", clickId=" + clickId + ", offerId=" + offerId + ", offerName=" + offerName + ", completedAt=" + completedAt + ")";
    }
}
