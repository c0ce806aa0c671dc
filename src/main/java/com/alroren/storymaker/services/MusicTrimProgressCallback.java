package com.alroren.storymaker.services;

import app.models.AudioModel;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import statistics.StageProgress;

/**
 * Progress of the trim of the music (audio progress 0 to 4 of 8), over the trimmed length: the
 * chosen part of the track, at most the video's length, shortened by the speed. kind picks the
 * callback (3 = this one).
 */
public final class MusicTrimProgressCallback implements StatisticsCallback {
    private final MediaProcessor processor;
    private final AudioModel model;
    public final int kind;

    public MusicTrimProgressCallback(MediaProcessor processor, AudioModel model, int kind) {
        this.processor = processor;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void apply(Statistics statistics) {
        // An end of -1 means the end of the track. Example: start 2000, end -1, total 30000 and
        // max 15000 give min(28000, 15000) = 15000, and a speed of 2 gives 7500.
        long end = model.getEndInMs() == -1L ? model.getTotalDuration() : model.getEndInMs();
        long length = Math.min(end - model.getStartInMs(), processor.getMaxDuration());
        StageProgress.report(processor, statistics, 0f, 4f, length / model.getSpeed());
    }
}
