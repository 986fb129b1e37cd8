/*
 * Holds one calendar record (id, year, term, start and end time, description) in nullable boxed
 * fields and converts it to and from a field-tagged Protocol stream. write emits each non-null
 * field with its header from _META and then a stop marker. read loops over field headers until one
 * has type 0, stores the fields whose id and type match, and passes everything else to
 * ProtocolUtil.skip. Java serialization goes through the same read and write, with the object
 * stream wrapped in StreamTransport and StreamProtocol. validate runs after reading and before
 * writing but checks nothing.
 */
package com.belnevia.scc.api.open.calendar;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.FieldHeader;
import unnamed.Protocol;
import unnamed.ProtocolStruct;
import unnamed.ProtocolUtil;
import unnamed.StreamProtocol;
import unnamed.StreamTransport;
import unnamed.StructException;

public class TCalendar implements ProtocolStruct {

    private static final long serialVersionUID = 1L;

    /**
     * Headers in write order; entry i has field id i+1, and its type byte is the one read accepts
     * for that id, e.g. entry 0 is id 1 with type 10, the type read with readLong. The array is
     * public and not final, so changing an entry changes what write emits.
     */
    public static FieldHeader[] _META = new FieldHeader[]{
            new FieldHeader((byte) 10, 1),
            new FieldHeader((byte) 8, 2),
            new FieldHeader((byte) 8, 3),
            new FieldHeader((byte) 10, 4),
            new FieldHeader((byte) 10, 5),
            new FieldHeader((byte) 11, 6)};
    /**
     * Every field is boxed so that null can mean absent: write leaves null fields out, and read
     * leaves a field as it was when its id does not appear.
     */
    private String desc;
    private Long endTime;
    private Long id;
    private Long startTime;
    private Integer term;
    private Integer year;

    /**
     * Custom deserialization reads only the protocol encoding from the object stream, with no
     * default field data; a StructException becomes an IOException that keeps only its message.
     */
    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        try {
            read(new StreamProtocol(new StreamTransport(stream)));
        } catch (StructException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * It writes only the protocol encoding and no default field data, so it must stay symmetric
     * with readObject or deserialization will misread the stream.
     */
    private void writeObject(ObjectOutputStream stream)
            throws IOException {
        try {
            write(new StreamProtocol(new StreamTransport(stream)));
        } catch (StructException e) {
            throw new IOException(e.getMessage());
        }
    }

    public String getDesc() {
        return desc;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getTerm() {
        return term;
    }

    public Integer getYear() {
        return year;
    }

    /**
     * Fields missing from the stream keep their previous values, so reading into a reused object
     * can mix old and new data. Example: header id 2, type 8 sets year from readInt; header id 2,
     * type 11 is skipped and year is unchanged; header id 9 falls to default and is skipped.
     */
    public void read(Protocol protocol)
            throws StructException {
        do {
            FieldHeader field = protocol.readFieldBegin();
            // A type-0 header is the only normal exit from the loop, and it is the only path on
            // which validate runs; any other exit is an exception thrown by the protocol.
            if (field.type == 0) {
                validate();
                return;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 10) {
                        id = Long.valueOf(protocol.readLong());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 8) {
                        year = Integer.valueOf(protocol.readInt());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 8) {
                        term = Integer.valueOf(protocol.readInt());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 10) {
                        startTime = Long.valueOf(protocol.readLong());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 10) {
                        endTime = Long.valueOf(protocol.readLong());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 11) {
                        desc = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // readFieldEnd follows every non-stop header, including skipped ones, so each
            // readFieldBegin stays paired.
            protocol.readFieldEnd();
        } while (true);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTerm(Integer term) {
        this.term = term;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Nothing is required, so an object with all fields null is valid and write emits only the
     * stop marker.
     */
    public void validate()
            throws StructException {
    }

    /**
     * Fields are written in id order 1 to 6, and each one uses the _META entry whose type matches
     * the read call for that id.
     */
    public void write(Protocol protocol)
            throws StructException {
        validate();
        if (id != null) {
            protocol.writeFieldBegin(_META[0]);
            protocol.writeLong(id.longValue());
            protocol.writeFieldEnd();
        }
        if (year != null) {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeInt(year.intValue());
            protocol.writeFieldEnd();
        }
        if (term != null) {
            protocol.writeFieldBegin(_META[2]);
            protocol.writeInt(term.intValue());
            protocol.writeFieldEnd();
        }
        if (startTime != null) {
            protocol.writeFieldBegin(_META[3]);
            protocol.writeLong(startTime.longValue());
            protocol.writeFieldEnd();
        }
        if (endTime != null) {
            protocol.writeFieldBegin(_META[4]);
            protocol.writeLong(endTime.longValue());
            protocol.writeFieldEnd();
        }
        if (desc != null) {
            protocol.writeFieldBegin(_META[5]);
            protocol.writeString(desc);
            protocol.writeFieldEnd();
        }
        // This stop marker is the type-0 header that ends read's loop; without it, read would go
        // on into whatever data follows.
        protocol.writeFieldStop();
    }
}
