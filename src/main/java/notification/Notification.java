/*
 * Holds one notification as six immutable strings, with equality over all six fields and a hash
 * code built from the same fields in the same order. Only date, status, text and title have
 * getters; id and noFirebase matter only to equals, hashCode and toString.
 */
package notification;

import java.util.Objects;

public final class Notification {
    private final String id;
    private final String noFirebase;
    private final String title;
    private final String text;
    private final String date;
    private final String status;

    public String getDate() {
        return this.date;
    }

    public String getStatus() {
        return this.status;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public Notification(String id, String noFirebase, String title, String text, String date, String status) {
        this.id = id;
        this.noFirebase = noFirebase;
        this.title = title;
        this.text = text;
        this.date = date;
        this.status = status;
    }

    /**
     * Fills every field with an empty string rather than null, so getters never return null for an
     * instance built this way.
     */
    public Notification() {
        this("", "", "", "", "", "");
    }

    @Override
    public boolean equals(Object other) {
        // Same reference returns true at once; otherwise a null or non-Notification argument fails
        // the instanceof test, and the first field pair that differs under Objects.equals ends in
        // false.
        if (this != other) {
            if (other instanceof Notification) {
                Notification notification = (Notification)other;
                if (Objects.equals(this.id, notification.id)) {
                    if (Objects.equals(this.noFirebase, notification.noFirebase)) {
                        if (Objects.equals(this.title, notification.title)) {
                            if (Objects.equals(this.text, notification.text)) {
                                if (Objects.equals(this.date, notification.date)) {
                                    if (Objects.equals(this.status, notification.status)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes with multiplier 31 in the order equals compares them, so two
        // equal notifications always get the same result.
        int result = ((((id.hashCode() * 31 + noFirebase.hashCode()) * 31 + title.hashCode()) * 31 + text.hashCode()) * 31 + date.hashCode()) * 31 + status.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including id and noFirebase, which have no getters.
        return "POJONotification(id=" + this.id + ", nofirebase=" + this.noFirebase + ", title=" + this.title + ", text=" + this.text + ", date=" + this.date + ", status=" + this.status + ")";
    }
}
