/*
 * Describes one geographic address as a JCE struct: an id, an int type, latitude and longitude as
 * strings, a timestamp, and a breakdown from country down to road plus point- and area-of-interest
 * names. writeTo and readFrom pair every field with the same numeric tag, 0 to 3 and then 5 to 14,
 * so tag 4 is never used. Any change to a tag must be made on both sides. Primitive fields are
 * always written, while string fields are written only when not null. equals compares all fourteen
 * fields, and the two display methods list them in declaration order.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Address extends JceStruct implements Cloneable {
    /**
     * Written under tag 0 and always encoded, even when it is 0.
     */
    public long addr_id;
    // 地址类型,取值AddrType
    public int type;
    // 纬度
    public String latitude;
    // 经度
    public String longitude;
    /**
     * Encoded under tag 5, directly after longitude at tag 3; this class does not interpret the
     * value.
     */
    public long timestamp;
    /**
     * Tags 6 to 14 follow in declaration order, from format_address through aoi_name, all optional
     * strings.
     */
    public String format_address;
    public String country;
    public String province;
    public String city;
    public String district;
    public String street;
    public String road;
    public String poi_name;
    public String aoi_name;

    public String className() {
        return "paceconcat.Address";
    }

    public String fullClassName() {
        return "paceconcat.Address";
    }

    /**
     * Every string starts empty rather than null, so a fresh instance writes all fourteen tags.
     */
    public Address() {
        this.addr_id = 0L;
        this.type = 0;
        this.latitude = "";
        this.longitude = "";
        this.timestamp = 0L;
        this.format_address = "";
        this.country = "";
        this.province = "";
        this.city = "";
        this.district = "";
        this.street = "";
        this.road = "";
        this.poi_name = "";
        this.aoi_name = "";
    }

    /**
     * Arguments replace the empty defaults one to one; a null string argument stays null, so
     * writeTo drops that tag and a reader of the encoded form sees null.
     */
    public Address(final long addr_id, final int type, final String latitude, final String longitude, final long timestamp, final String format_address, final String country, final String province, final String city, final String district, final String street, final String road, final String poi_name, final String aoi_name) {
        this.addr_id = 0L;
        this.type = 0;
        this.latitude = "";
        this.longitude = "";
        this.timestamp = 0L;
        this.format_address = "";
        this.country = "";
        this.province = "";
        this.city = "";
        this.district = "";
        this.street = "";
        this.road = "";
        this.poi_name = "";
        this.aoi_name = "";
        this.addr_id = addr_id;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.format_address = format_address;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.road = road;
        this.poi_name = poi_name;
        this.aoi_name = aoi_name;
    }

    public long getAddr_id() {
        return this.addr_id;
    }

    public void setAddr_id(final long addr_id) {
        this.addr_id = addr_id;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Takes the raw int; AddrType.convert maps it back to a constant, for example 1 to
     * AddrType_Normal.
     */
    public void setType(final int type) {
        this.type = type;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(final String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(final String longitude) {
        this.longitude = longitude;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public String getFormat_address() {
        return this.format_address;
    }

    public void setFormat_address(final String format_address) {
        this.format_address = format_address;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(final String province) {
        this.province = province;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setDistrict(final String district) {
        this.district = district;
    }

    public String getStreet() {
        return this.street;
    }

    public void setStreet(final String street) {
        this.street = street;
    }

    public String getRoad() {
        return this.road;
    }

    public void setRoad(final String road) {
        this.road = road;
    }

    public String getPoi_name() {
        return this.poi_name;
    }

    public void setPoi_name(final String poi_name) {
        this.poi_name = poi_name;
    }

    public String getAoi_name() {
        return this.aoi_name;
    }

    public void setAoi_name(final String aoi_name) {
        this.aoi_name = aoi_name;
    }

    /**
     * Null gives false; otherwise the argument is cast to this class and all fourteen fields are
     * compared in declaration order, stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.addr_id, ((Address) o).addr_id) && JceUtil.equals(this.type, ((Address) o).type) && JceUtil.equals(this.latitude, ((Address) o).latitude) && JceUtil.equals(this.longitude, ((Address) o).longitude) && JceUtil.equals(this.timestamp, ((Address) o).timestamp) && JceUtil.equals(this.format_address, ((Address) o).format_address) && JceUtil.equals(this.country, ((Address) o).country) && JceUtil.equals(this.province, ((Address) o).province) && JceUtil.equals(this.city, ((Address) o).city) && JceUtil.equals(this.district, ((Address) o).district) && JceUtil.equals(this.street, ((Address) o).street) && JceUtil.equals(this.road, ((Address) o).road) && JceUtil.equals(this.poi_name, ((Address) o).poi_name) && JceUtil.equals(this.aoi_name, ((Address) o).aoi_name);
    }

    /**
     * Returns 0 for every address after printing a stack trace, which keeps it consistent with
     * equals.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone copies the fields as they are, so the copy shares the original's String
     * references; because String is immutable, neither copy can change the other's text.
     */
    @Override
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
            return clone;
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            assert false;
            return clone;
        }
    }

    /**
     * Primitive fields are always written, string fields only when non-null. An empty latitude
     * still writes tag 2 holding an empty string, while a null latitude leaves tag 2 out.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.addr_id, 0);
        jceOutputStream.write(this.type, 1);
        if (this.latitude != null) {
            jceOutputStream.write(this.latitude, 2);
        }
        if (this.longitude != null) {
            jceOutputStream.write(this.longitude, 3);
        }
        // Tag 5 follows tag 3; number 4 is skipped here and in readFrom, and both must keep the
        // same numbers for decoding to match.
        jceOutputStream.write(this.timestamp, 5);
        if (this.format_address != null) {
            jceOutputStream.write(this.format_address, 6);
        }
        if (this.country != null) {
            jceOutputStream.write(this.country, 7);
        }
        if (this.province != null) {
            jceOutputStream.write(this.province, 8);
        }
        if (this.city != null) {
            jceOutputStream.write(this.city, 9);
        }
        if (this.district != null) {
            jceOutputStream.write(this.district, 10);
        }
        if (this.street != null) {
            jceOutputStream.write(this.street, 11);
        }
        if (this.road != null) {
            jceOutputStream.write(this.road, 12);
        }
        if (this.poi_name != null) {
            jceOutputStream.write(this.poi_name, 13);
        }
        if (this.aoi_name != null) {
            jceOutputStream.write(this.aoi_name, 14);
        }
    }

    /**
     * All tags are read as optional. A missing primitive keeps its current value because that
     * value is passed as the default, while a missing string becomes null. So a stream carrying
     * only tags 0 and 1 sets id and type, leaves timestamp unchanged and makes every string null.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.addr_id = jceInputStream.read(this.addr_id, 0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        // Latitude and longitude travel as strings, so their precision and format are whatever the
        // sender wrote; no number parsing happens here.
        this.latitude = jceInputStream.readString(2, false);
        this.longitude = jceInputStream.readString(3, false);
        this.timestamp = jceInputStream.read(this.timestamp, 5, false);
        this.format_address = jceInputStream.readString(6, false);
        this.country = jceInputStream.readString(7, false);
        this.province = jceInputStream.readString(8, false);
        this.city = jceInputStream.readString(9, false);
        this.district = jceInputStream.readString(10, false);
        this.street = jceInputStream.readString(11, false);
        this.road = jceInputStream.readString(12, false);
        this.poi_name = jceInputStream.readString(13, false);
        this.aoi_name = jceInputStream.readString(14, false);
    }

    /**
     * Renders each field labelled with its name, in the same order as writeTo, at indent level n.
     */
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.addr_id, "addr_id");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.latitude, "latitude");
        jceDisplayer.display(this.longitude, "longitude");
        jceDisplayer.display(this.timestamp, "timestamp");
        jceDisplayer.display(this.format_address, "format_address");
        jceDisplayer.display(this.country, "country");
        jceDisplayer.display(this.province, "province");
        jceDisplayer.display(this.city, "city");
        jceDisplayer.display(this.district, "district");
        jceDisplayer.display(this.street, "street");
        jceDisplayer.display(this.road, "road");
        jceDisplayer.display(this.poi_name, "poi_name");
        jceDisplayer.display(this.aoi_name, "aoi_name");
    }

    /**
     * Writes the bare values in the same order; every call but the last passes true, so a
     * separator follows each value except aoi_name.
     */
    public void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.addr_id, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.latitude, true);
        jceDisplayer.displaySimple(this.longitude, true);
        jceDisplayer.displaySimple(this.timestamp, true);
        jceDisplayer.displaySimple(this.format_address, true);
        jceDisplayer.displaySimple(this.country, true);
        jceDisplayer.displaySimple(this.province, true);
        jceDisplayer.displaySimple(this.city, true);
        jceDisplayer.displaySimple(this.district, true);
        jceDisplayer.displaySimple(this.street, true);
        jceDisplayer.displaySimple(this.road, true);
        jceDisplayer.displaySimple(this.poi_name, true);
        jceDisplayer.displaySimple(this.aoi_name, false);
    }
}
