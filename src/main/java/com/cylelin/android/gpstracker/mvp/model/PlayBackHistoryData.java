/*
 * Holder passed from the code that builds a playback to the code that shows it. Each field is set
 * and read through plain accessors, and only getListSize works anything out.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * What a playback shows: the positions to animate (thinned at stops), the positions as the server
 * sent them (for the charts), the distance travelled and its unit, and the markers for start, end
 * and stops.
 */
public class PlayBackHistoryData {

    private List<Position> positions;
    private List<Position> retrievedOriginalPositionList;
    private String distanceUnit;
    private double totalDistanceTravelled;
    private MarkerOptions firstHistoryMarkerOption;
    private StartAndEndMarkerOptions startAndEndMarkerOptions;
    /**
     * A raw MarkerItem, so getStopInfoWindowData returns Object for these items and the type of
     * their info-window data is not fixed here.
     */
    private List<MarkerItem> stoppedMarkerItems;

    public List<Position> getPositions() {
        return positions;
    }

    /**
     * The reference is kept, not copied, so getListSize and getPositions follow whatever list was
     * set last, including changes made to it later.
     */
    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    /**
     * Number of positions to play back; 0 when there are none.
     */
    public int getListSize() {
        // Guards against a list that was never set, so a caller can loop up to this size without
        // its own null check; with three positions set it returns 3, with none set it returns 0.
        return positions == null ? 0 : positions.size();
    }

    public List<Position> getRetrievedOriginalPositionList() {
        return retrievedOriginalPositionList;
    }

    public void setRetrievedOriginalPositionList(List<Position> retrievedOriginalPositionList) {
        this.retrievedOriginalPositionList = retrievedOriginalPositionList;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public double getTotalDistanceTravelled() {
        return totalDistanceTravelled;
    }

    /**
     * Stored as given; distanceUnit is set separately, and nothing here converts between the two.
     */
    public void setTotalDistanceTravelled(double totalDistanceTravelled) {
        this.totalDistanceTravelled = totalDistanceTravelled;
    }

    public MarkerOptions getFirstHistoryMarkerOption() {
        return firstHistoryMarkerOption;
    }

    public void setFirstHistoryMarkerOption(MarkerOptions firstHistoryMarkerOption) {
        this.firstHistoryMarkerOption = firstHistoryMarkerOption;
    }

    public StartAndEndMarkerOptions getStartAndEndMarkerOptions() {
        return startAndEndMarkerOptions;
    }

    public void setStartAndEndMarkerOptions(StartAndEndMarkerOptions startAndEndMarkerOptions) {
        this.startAndEndMarkerOptions = startAndEndMarkerOptions;
    }

    public List<MarkerItem> getStoppedMarkerItems() {
        return stoppedMarkerItems;
    }

    public void setStoppedMarkerItems(List<MarkerItem> stoppedMarkerItems) {
        this.stoppedMarkerItems = stoppedMarkerItems;
    }
}
