/*
 * Carries the user's profile between screens as a Parcel and serves as the request body of the
 * profile update. The setters change the fields that are sent. id has no setter, so an edited copy
 * keeps the identity the backend returned.
 */
package tr.com.cyriro.scaniaportal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The backend's user. The password never comes back from the server.
 */
public class User implements Parcelable {
    private String id;
    private String userName;
    private String userSurName;
    private String email;
    private String gsm;
    private String company;
    private String userType;

    /**
     * The seven strings are read back in the order writeToParcel writes them: id, userName,
     * userSurName, email, gsm, company, userType.
     */
    protected User(Parcel in) {
        id = in.readString();
        userName = in.readString();
        userSurName = in.readString();
        email = in.readString();
        gsm = in.readString();
        company = in.readString();
        userType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(userSurName);
        dest.writeString(email);
        dest.writeString(gsm);
        dest.writeString(company);
        dest.writeString(userType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSurName() {
        return userSurName;
    }

    public String getEmail() {
        return email;
    }

    public String getGsm() {
        return gsm;
    }

    public String getCompany() {
        return company;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Each setter only replaces its field in memory. The server sees the change when this object
     * is posted as the updateProfile body.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSurName(String userSurName) {
        this.userSurName = userSurName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
