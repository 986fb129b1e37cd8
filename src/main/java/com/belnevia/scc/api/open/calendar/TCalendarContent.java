/*
 * Bundles one TCalendar, a list of TCalendarEvent and a current-date string, and encodes them in
 * the same field-tagged protocol. Nested values are handled by calling their own read or write on
 * the same Protocol, so the calendar and each event sit inline between this struct's field
 * headers. Java serialization is routed through read and write in the same way as in TCalendar.
 */
package com.belnevia.scc.api.open.calendar;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.FieldHeader;
import unnamed.ListHeader;
import unnamed.Protocol;
import unnamed.ProtocolStruct;
import unnamed.ProtocolUtil;
import unnamed.StreamProtocol;
import unnamed.StreamTransport;
import unnamed.StructException;

public class TCalendarContent implements ProtocolStruct {

    private static final long serialVersionUID = 1L;

    /**
     * Id 1 with type 12 carries the nested calendar, id 2 with type 15 carries the event list, and
     * id 3 with type 11 carries the string that read takes with readString.
     */
    public static FieldHeader[] _META = new FieldHeader[]{
            new FieldHeader((byte) 12, 1),
            new FieldHeader((byte) 15, 2),
            new FieldHeader((byte) 11, 3)};
    /**
     * All three fields may be null; write leaves out any that are null.
     */
    private TCalendar calendar;
    private String currentDate;
    private List<TCalendarEvent> events;

    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        try {
            read(new StreamProtocol(new StreamTransport(stream)));
        } catch (StructException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream stream)
            throws IOException {
        try {
            write(new StreamProtocol(new StreamTransport(stream)));
        } catch (StructException e) {
            throw new IOException(e.getMessage());
        }
    }

    public TCalendar getCalendar() {
        return calendar;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public List<TCalendarEvent> getEvents() {
        return events;
    }

    public void read(Protocol protocol)
            throws StructException {
        do {
            FieldHeader field = protocol.readFieldBegin();
            if (field.type == 0) {
                validate();
                return;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 12) {
                        // A new TCalendar is made for each occurrence. Its read consumes
                        // everything up to and including its own stop marker, so this loop resumes
                        // at the next outer header.
                        calendar = new TCalendar();
                        calendar.read(protocol);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 15) {
                        // Exactly the header's size of events is read into a presized list. A size
                        // of 0 gives an empty, non-null list, which differs from an absent field
                        // that leaves events as it was. A repeated id 2 replaces the earlier list.
                        ListHeader listHeader = protocol.readListBegin();
                        events = new ArrayList<TCalendarEvent>(listHeader.size);
                        for (int i = 0; i < listHeader.size; i++) {
                            TCalendarEvent event = new TCalendarEvent();
                            event.read(protocol);
                            events.add(event);
                        }

                        protocol.readListEnd();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        currentDate = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        } while (true);
    }

    public void setCalendar(TCalendar calendar) {
        this.calendar = calendar;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setEvents(List<TCalendarEvent> events) {
        this.events = events;
    }

    public void validate()
            throws StructException {
    }

    /**
     * Field order is calendar, events, date. The nested calendar writes its own stop marker, and
     * the outer one follows at the end.
     */
    public void write(Protocol protocol)
            throws StructException {
        validate();
        if (calendar != null) {
            protocol.writeFieldBegin(_META[0]);
            calendar.write(protocol);
            protocol.writeFieldEnd();
        }
        if (events != null) {
            protocol.writeFieldBegin(_META[1]);
            // The declared size is events.size() taken now; the loop below must write that many
            // elements for a reader to stay in step.
            protocol.writeListBegin(new ListHeader((byte) 12, events.size()));
            // Every element is written once, in list order. A null element throws
            // NullPointerException here.
            for (TCalendarEvent event : events) {
                event.write(protocol);
            }

            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if (currentDate != null) {
            protocol.writeFieldBegin(_META[2]);
            protocol.writeString(currentDate);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
    }
}
