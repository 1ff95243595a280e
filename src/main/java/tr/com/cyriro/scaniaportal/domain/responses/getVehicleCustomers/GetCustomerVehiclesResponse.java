/*
 * Holds one customer vehicle record as it comes from the server. Gson fills each public field from
 * the JSON key named in its SerializedName annotation, and the record can also be passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel work as a pair:
 * values go out and come back in one fixed order, which is seven longs, then seventeen strings,
 * then three booleans encoded as ints. This lets CREATOR rebuild a record with the same field
 * values on the receiving side. The getters and setters read and write those same public fields,
 * so direct access and accessor calls see the same state.
 */
package tr.com.cyriro.scaniaportal.domain.responses.getVehicleCustomers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Every one of the 27 fields is both written and read in the parcel methods. A new field must be
 * added to writeToParcel and to the Parcel constructor at the same position and with the same
 * type, or every value after it is read into the wrong field.
 */
public class GetCustomerVehiclesResponse implements Parcelable {
    /*******************************************************************************************************************************************************************************
     **** Field
     *******************************************************************************************************************************************************************************/

    @SerializedName("pkId")
    public long pkId;
    @SerializedName("topModelId")
    public long topModelId;
    @SerializedName("countryModelId")
    public long countryModelId;
    @SerializedName("baseModelId")
    public long baseModelId;

    /**
     * The JSON key is vehicleId while the field is vehicleID. Gson maps by the annotation value,
     * so renaming the field does not change the key it reads.
     */
    @SerializedName("vehicleId")
    public long vehicleID;
    @SerializedName("plate")
    public String plate;

    @SerializedName("chassis")
    public String chassis;
    @SerializedName("chassisModelYear")
    public long chassisModelYear;
    @SerializedName("brandCode")
    public String brandCode;
    @SerializedName("topBrandCode")
    public String topBrandCode;
    @SerializedName("brandDefinition")
    public String brandDefinition;



    /**
     * Dates are kept as the raw strings received. Nothing in this class parses or checks their
     * format.
     */
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;


    /**
     * When the key is absent from the JSON, booleans keep their default of false.
     */
    @SerializedName("isOwner")
    public boolean isOwner;

    @SerializedName("parameterValue")
    public String parameterValue;
    /**
     * The key must match the JSON spelling exactly, since Gson matches keys literally. If the key
     * is missing, the field stays 0.
     */
    @SerializedName("realtionalType")
    public long realtionalType;
    @SerializedName("countryModelDefinition")
    public String countryModelDefinition;

    @SerializedName("trafficDate")
    public String trafficDate;
    @SerializedName("estimatedMaintenanceDate")
    public String estimatedMaintenanceDate;
    @SerializedName("examinationDate")
    public String examinationDate;
    @SerializedName("quarantyStartDate")
    public String quarantyStartDate;
    @SerializedName("warrantyEndDate")
    public String warrantyEndDate;
    @SerializedName("topModelDefinition")
    public String topModelDefinition;

    @SerializedName("topModelCode")
    public String topModelCode;
    @SerializedName("lisenceHolderPermission")
    public boolean lisenceHolderPermission;
    @SerializedName("isShownMobile")
    public boolean isShownMobile;
    @SerializedName("engineNumber")
    public String engineNumber;

    /**
     * Builds a record with only the plate set, and every other field stays 0, false or null.
     * Because toString returns the plate, such an instance shows that text wherever it is rendered
     * as a string.
     */
    public GetCustomerVehiclesResponse(String plate) {
        this.plate = plate;
    }
    /**
     * Gson uses this no-arg constructor when deserialising, so any field whose key is missing from
     * the JSON keeps its Java default.
     */
    public GetCustomerVehiclesResponse() {
    }
    /**
     * Reads values in exactly the order writeToParcel writes them. If a single read is moved or
     * changes type, every later read is shifted and fills the wrong fields. Null strings come back
     * as null because Parcel writeString and readString preserve null.
     */
    public GetCustomerVehiclesResponse(Parcel in) {
        pkId = in.readLong();
        vehicleID = in.readLong();
        chassisModelYear = in.readLong();

        topModelId = in.readLong();
        countryModelId = in.readLong();
        baseModelId = in.readLong();
        realtionalType = in.readLong();

        plate = in.readString();
        chassis = in.readString();
        brandCode = in.readString();
        topBrandCode = in.readString();
        brandDefinition = in.readString();


        startDate = in.readString();
        endDate = in.readString();
        parameterValue = in.readString();
        trafficDate = in.readString();
        countryModelDefinition = in.readString();
        topModelDefinition = in.readString();
        estimatedMaintenanceDate = in.readString();
        topModelCode = in.readString();
        examinationDate = in.readString();

        engineNumber = in.readString();
        quarantyStartDate = in.readString();
        warrantyEndDate = in.readString();

        // Booleans travel as ints. Any value other than 1 reads back as false, which matches the 1
        // or 0 that writeToParcel writes.
        isOwner=in.readInt()==1;
        lisenceHolderPermission=in.readInt()==1;
        isShownMobile=in.readInt()==1;


    }

    /**
     * Android calls CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     * newArray returns an array whose slots are all null.
     */
    public static final Creator<GetCustomerVehiclesResponse> CREATOR = new Creator<GetCustomerVehiclesResponse>() {
        @Override
        public GetCustomerVehiclesResponse createFromParcel(Parcel in) {
            return new GetCustomerVehiclesResponse(in);
        }

        @Override
        public GetCustomerVehiclesResponse[] newArray(int size) {
            return new GetCustomerVehiclesResponse[size];
        }
    };

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public long getTopModelId() {
        return topModelId;
    }

    public void setTopModelId(long topModelId) {
        this.topModelId = topModelId;
    }

    public long getCountryModelId() {
        return countryModelId;
    }

    public void setCountryModelId(long countryModelId) {
        this.countryModelId = countryModelId;
    }

    public long getBaseModelId() {
        return baseModelId;
    }

    public void setBaseModelId(long baseModelId) {
        this.baseModelId = baseModelId;
    }

    public long getVehicleID() {
        return vehicleID;
    }

    public void setVehicleID(long vehicleID) {
        this.vehicleID = vehicleID;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getChassis() {
        return chassis;
    }

    public void setChassis(String chassis) {
        this.chassis = chassis;
    }

    public long getChassisModelYear() {
        return chassisModelYear;
    }

    public void setChassisModelYear(long chassisModelYear) {
        this.chassisModelYear = chassisModelYear;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getTopBrandCode() {
        return topBrandCode;
    }

    public void setTopBrandCode(String topBrandCode) {
        this.topBrandCode = topBrandCode;
    }

    public String getBrandDefinition() {
        return brandDefinition;
    }

    public void setBrandDefinition(String brandDefinition) {
        this.brandDefinition = brandDefinition;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }

    public long getRealtionalType() {
        return realtionalType;
    }

    public void setRealtionalType(long realtionalType) {
        this.realtionalType = realtionalType;
    }


    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public String getCountryModelDefinition() {
        return countryModelDefinition;
    }

    public void setCountryModelDefinition(String countryModelDefinition) {
        this.countryModelDefinition = countryModelDefinition;
    }


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTrafficDate() {
        return trafficDate;
    }

    public void setTrafficDate(String trafficDate) {
        this.trafficDate = trafficDate;
    }

    public String getEstimatedMaintenanceDate() {
        return estimatedMaintenanceDate;
    }

    public void setEstimatedMaintenanceDate(String estimatedMaintenanceDate) {
        this.estimatedMaintenanceDate = estimatedMaintenanceDate;
    }

    public String getExaminationDate() {
        return examinationDate;
    }

    public void setExaminationDate(String examinationDate) {
        this.examinationDate = examinationDate;
    }

    public String getQuarantyStartDate() {
        return quarantyStartDate;
    }

    public void setQuarantyStartDate(String quarantyStartDate) {
        this.quarantyStartDate = quarantyStartDate;
    }

    public String getWarrantyEndDate() {
        return warrantyEndDate;
    }

    public void setWarrantyEndDate(String warrantyEndDate) {
        this.warrantyEndDate = warrantyEndDate;
    }

    public String getTopModelDefinition() {
        return topModelDefinition;
    }

    public void setTopModelDefinition(String topModelDefinition) {
        this.topModelDefinition = topModelDefinition;
    }

    public String getTopModelCode() {
        return topModelCode;
    }

    public void setTopModelCode(String topModelCode) {
        this.topModelCode = topModelCode;
    }

    public boolean isLisenceHolderPermission() {
        return lisenceHolderPermission;
    }

    public void setLisenceHolderPermission(boolean lisenceHolderPermission) {
        this.lisenceHolderPermission = lisenceHolderPermission;
    }

    public boolean isShownMobile() {
        return isShownMobile;
    }

    public void setShownMobile(boolean showMobile) {
        isShownMobile = showMobile;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    // Same order as the Parcel constructor reads the values back
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pkId);
        dest.writeLong(vehicleID);
        dest.writeLong(chassisModelYear);
        dest.writeLong(topModelId);
        dest.writeLong(countryModelId);
        dest.writeLong(baseModelId);
        dest.writeLong(realtionalType);
        dest.writeString(plate);
        dest.writeString(chassis);
        dest.writeString(brandCode);
        dest.writeString(topBrandCode);
        dest.writeString(brandDefinition);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(parameterValue);
        dest.writeString(trafficDate);
        dest.writeString(countryModelDefinition);
        dest.writeString(topModelDefinition);
        dest.writeString(estimatedMaintenanceDate);
        dest.writeString(topModelCode);
        dest.writeString(examinationDate);
        dest.writeString(engineNumber);
        dest.writeString(quarantyStartDate);
        dest.writeString(warrantyEndDate);

        // Written as 1 or 0 because the Parcel constructor turns each of these ints back into a
        // boolean by comparing it with 1.
        dest.writeInt(isOwner? 1 : 0);
        dest.writeInt(lisenceHolderPermission? 1 : 0);
        dest.writeInt(isShownMobile? 1 : 0);
    }


    @Override
    public String toString(){
        // Returns the plate, or null if none was set, so anything that displays this object
        // through toString shows the plate.
        return plate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

}
