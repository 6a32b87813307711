package ru.talneren.superdom.domain.model;

/**
 * One row of the rooms list: either a room or a device of a room.
 */
public class LocalRoomDeviceItem {

    public enum Type {
        ROOM,
        DEVICE
    }

    /**
     * A room: its title.
     */
    public static class RoomItem {
        private final String title;

        public RoomItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A device: its title and the URL of its icon (may be empty).
     */
    public static class DeviceItem {
        private final String title;
        private final String icon;

        public DeviceItem(String title, String icon) {
            this.title = title;
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * The type always matches the item that is set; the other item is null.
     */
    private final Type type;
    private final RoomItem roomItem;
    private final DeviceItem deviceItem;

    /**
     * Makes a ROOM row, so getDeviceItem returns null for it.
     */
    public LocalRoomDeviceItem(RoomItem roomItem) {
        this.type = Type.ROOM;
        this.roomItem = roomItem;
        this.deviceItem = null;
    }

    /**
     * Makes a DEVICE row, so getRoomItem returns null for it.
     */
    public LocalRoomDeviceItem(DeviceItem deviceItem) {
        this.type = Type.DEVICE;
        this.roomItem = null;
        this.deviceItem = deviceItem;
    }

    /**
     * Check this before reading an item, since only the matching getter can return one.
     */
    public Type getType() {
        return type;
    }

    /**
     * The room of a ROOM row; null for a DEVICE row.
     */
    public RoomItem getRoomItem() {
        return roomItem;
    }

    /**
     * The device of a DEVICE row; null for a ROOM row.
     */
    public DeviceItem getDeviceItem() {
        return deviceItem;
    }
}
