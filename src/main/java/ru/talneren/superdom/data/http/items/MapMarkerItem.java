package ru.talneren.superdom.data.http.items;

/**
 * A point on the map of a building project, with the project's title for its label.
 */
public class MapMarkerItem {

    private final double latitude;
    private final double longitude;
    /**
     * Null until setProjectTitle is called; the coordinates cannot change after construction.
     */
    private String projectTitle;

    public MapMarkerItem(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }
}
