/*
 * Gson model of a consultant: each field is filled from the JSON key named in its SerializedName
 * annotation, and toString joins first name and surname for display.
 */
package tr.com.cyriro.turkuaz.network.service.model;

import com.google.gson.annotations.SerializedName;

public class Consultant {

    /**
     * The id comes from the "fk_personnel_id" key.
     */
    @SerializedName("fk_personnel_id")
    private long id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("surname")
    private String surname;

    @SerializedName("firm_code")
    private String firmCode;

    @SerializedName("personnel_photo")
    private String personelPhotoURL;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getFirmCode() {
        return firmCode;
    }

    public void setFirmCode(String firmCode) {
        this.firmCode = firmCode;
    }

    public String getPersonelPhotoURL() {

        return personelPhotoURL;
    }

    public void setPersonelPhotoURL(String personelPhotoURL) {

        this.personelPhotoURL = personelPhotoURL;
    }

    @Override
    public String toString() {

        // Null parts become empty, so the space remains: a null first name with surname "Y" yields
        // " Y", and both null yield " ".
        return (firstName != null ? firstName : "") + " "
                + (surname != null ? surname : "");
    }
}
