/*
 * Immutable set of the eleven customer strings the member GUID request needs, set once by the
 * constructor and read through getters. TurkuazProxyDataManager stores it in SharedPreferences as
 * Gson JSON, with these field names as the keys, and rebuilds it from that JSON; Gson fills the
 * private final fields directly.
 */
package tr.com.cyriro.turkuaz.network.service.model;

/**
 * The customer data the member GUID is requested with.
 */
public class TurkuazCustomerParameter {

    /**
     * Renaming a field changes its JSON key, so a value saved under the old name reads back as
     * null.
     */
    private final String name;
    private final String surname;
    private final String ownerId;
    private final String ownerBranchId;
    private final String email;
    private final String gsm;
    private final String identityNo;
    private final String birthDate;
    private final String lastServiceFirmId;
    private final String licencePlate;
    private final String callingWebsiteNumber;

    /**
     * Arguments are in the same order as the query parameters of TurkuazWebAPI.getMemberGUID.
     */
    public TurkuazCustomerParameter(String name, String surname, String ownerId, String ownerBranchId,
                                    String email, String gsm, String identityNo, String birthDate,
                                    String lastServiceFirmId, String licencePlate, String callingWebsiteNumber) {
        this.name = name;
        this.surname = surname;
        this.ownerId = ownerId;
        this.ownerBranchId = ownerBranchId;
        this.email = email;
        this.gsm = gsm;
        this.identityNo = identityNo;
        this.birthDate = birthDate;
        this.lastServiceFirmId = lastServiceFirmId;
        this.licencePlate = licencePlate;
        this.callingWebsiteNumber = callingWebsiteNumber;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerBranchId() {
        return ownerBranchId;
    }

    public String getEmail() {
        return email;
    }

    public String getGsm() {
        return gsm;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getLastServiceFirmId() {
        return lastServiceFirmId;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public String getCallingWebsiteNumber() {
        return callingWebsiteNumber;
    }
}
