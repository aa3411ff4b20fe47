/*
 * Display callbacks for commands in saved, page, search and full-list variants, each taking a
 * List<Command>, alongside the BaseView callbacks.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.List;

public interface CommandView extends BaseView {
    void showSavedCommands(List<Command> commands);

    void showCommandPage(List<Command> commands);

    void showCommandSearch(List<Command> commands);

    void showCommands(List<Command> commands);
}
