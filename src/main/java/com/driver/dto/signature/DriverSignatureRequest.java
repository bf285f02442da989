/*
 * Represents one signature record that moves three ways: Gson maps it to JSON by the
 * @SerializedName keys, DBFlow stores it as a row through DriverSignatureRequest_Table, and
 * Android's Parcel carries it between components. Persistence goes through the table adapter,
 * which uses localId as the primary key and writes a null devicetype as "android". Parceling needs
 * writeToParcel and the Parcel constructor to handle fields in the same order, and CREATOR is what
 * rebuilds instances.
 */
package com.driver.dto.signature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DriverSignatureRequest extends BaseModel implements Parcelable {
    /**
     * Package-private so DriverSignatureRequest_Table can read and set it directly; as the table's
     * primary key it identifies the row that update, delete and exists act on.
     */
    @Expose
    @SerializedName("localId")
    String localId;

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }
    @Expose
    @SerializedName("id")
    private String id;
    @SerializedName("devicetype")
    @Expose
    private String devicetype;
    @SerializedName("dbid")
    @Expose
    private String dbid;
    @SerializedName("img_name")
    @Expose
    private String img_name;
    @SerializedName("signature")
    @Expose
    private String signature;
    @Expose
    @SerializedName("signature_type")
    private String signature_type;

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("sessionid")
    private String sessionid;

    /**
     * Stored as INTEGER 0 or 1 by the table adapter and as a single byte in a Parcel; a new
     * instance starts as false.
     */
    @Expose
    @SerializedName("isSavedToServer")
    private boolean isSavedToServer;


    @Expose
    @SerializedName("localPath")
    private String localPath;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getDbid() {
        return dbid;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature_type() {
        return signature_type;
    }

    public void setSignature_type(String signature_type) {
        this.signature_type = signature_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public boolean isSavedToServer() {
        return isSavedToServer;
    }

    public void setSavedToServer(boolean savedToServer) {
        isSavedToServer = savedToServer;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back position by position;
     * adding or moving a field in one place without the other shifts every later value. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localId);
        dest.writeString(this.id);
        dest.writeString(this.devicetype);
        dest.writeString(this.dbid);
        dest.writeString(this.img_name);
        dest.writeString(this.signature);
        dest.writeString(this.signature_type);
        dest.writeString(this.type);
        dest.writeString(this.sessionid);
        dest.writeByte(this.isSavedToServer ? (byte) 1 : (byte) 0);
        dest.writeString(this.localPath);
    }

    /**
     * No-argument constructor, used by the table adapter's newInstance before loadFromCursor fills
     * the fields.
     */
    public DriverSignatureRequest() {
    }

    protected DriverSignatureRequest(Parcel in) {
        this.localId = in.readString();
        this.id = in.readString();
        this.devicetype = in.readString();
        this.dbid = in.readString();
        this.img_name = in.readString();
        this.signature = in.readString();
        this.signature_type = in.readString();
        this.type = in.readString();
        this.sessionid = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.isSavedToServer = in.readByte() != 0;
        this.localPath = in.readString();
    }

    /**
     * Returns 0 because the parcel holds only strings and a byte, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<DriverSignatureRequest> CREATOR = new Parcelable.Creator<DriverSignatureRequest>() {
        @Override
        public DriverSignatureRequest createFromParcel(Parcel source) {
            return new DriverSignatureRequest(source);
        }

        @Override
        public DriverSignatureRequest[] newArray(int size) {
            return new DriverSignatureRequest[size];
        }
    };

}
