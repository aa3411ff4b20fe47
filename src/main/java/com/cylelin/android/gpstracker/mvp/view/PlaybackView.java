package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;

import java.util.List;

/**
 * Playback callbacks: a loading flag, the PlayBackHistoryData result, a List<Position> to draw,
 * and a no-argument end signal, alongside BaseView's.
 */
public interface PlaybackView extends BaseView {

    void showPlaybackLoading(boolean loading);

    void showPlaybackHistory(PlayBackHistoryData playBackHistoryData);

    void showPlaybackPositions(List<Position> positions);

    void showPlaybackEnd();
}
