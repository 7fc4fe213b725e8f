/*
 * Schedules downloads. addTask puts a DownloadInfo in waitingTasks and calls startTask. startTask
 * wraps it in a DownloadTask on the shared thread pool while runningTasks holds fewer entries than
 * the configured thread count; otherwise it marks the entry waiting. Every status change is
 * reported through dispatcher.onTaskUpdated. When a task is paused or reported removed,
 * resumeWaitingTask starts the first waiting entry, so freed slots are refilled one per event.
 * Pause and restart share one 500 ms gate through lastActionTime. getInstance creates a single
 * instance lazily.
 */
package app.kit.lib.download;

import android.content.Context;
import android.util.Log;

import app.kit.lib.download.api.IDownloadManager;
import app.kit.lib.download.config.DownloadConfig;
import app.download.dao.DownloadDao;
import app.download.dao.DownloadDatabase;
import app.kit.lib.download.task.DownloadNotifier;
import app.kit.lib.download.task.DownloadNotifierImpl;
import app.kit.lib.download.task.DownloadTask;
import app.kit.lib.download.task.base.BaseDownloadTask;

import com.sytavik.kcastle.downloader.domain.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadManager implements IDownloadManager, DownloadTask.DownloadTaskListener {
    /**
     * Assigned only inside getInstance under the class lock.
     */
    public static DownloadManager instance;
    public final DownloadNotifier dispatcher;
    public final DownloadConfig config;
    public final DownloadDao storage;
    /**
     * Entries are added by addTask whatever their status, and startTask never removes them, so
     * running entries stay here too; only deleteTask and onTaskRemoved take entries out.
     */
    public final List<DownloadInfo> waitingTasks;
    /**
     * Keyed by DownloadInfo id; its size is what startTask compares with the thread count.
     */
    public final ConcurrentHashMap<Integer, BaseDownloadTask> runningTasks;
    public final ExecutorService executor;

    /**
     * Starts at 0, so the first gated action always passes.
     */
    public long lastActionTime;

    public DownloadManager(Context context, DownloadConfig config) {

        // A null config is replaced by a default DownloadConfig, so later config calls never see
        // null.
        if (config == null) {
            Log.e("config", "111111");
            config = new DownloadConfig();
            this.config = config;
        } else {
            this.config = config;
        }
        Log.e("config",config+"");
        if (config.getDownloadDao() == null) {
            this.storage = new DownloadDatabase(context,this.config);
        } else {
            this.storage = config.getDownloadDao();
        }
        // A null result from getActiveDownloads falls back to an empty list.
        if (this.storage.getActiveDownloads()==null) {
            this.waitingTasks = new ArrayList<DownloadInfo>();
        }else {
            this.waitingTasks = this.storage.getActiveDownloads();
        }
        this.runningTasks = new ConcurrentHashMap<Integer, BaseDownloadTask>();
        // Runs after waitingTasks has been read from storage.
        this.storage.deleteAll();
        // The pool size is the same limit startTask uses to decide between running and waiting.
        this.executor = Executors.newFixedThreadPool(this.config.getThreadCount());
        this.dispatcher = new DownloadNotifierImpl(storage);

    }

    /**
     * Later calls return the first instance, and their context and config are ignored.
     */
    public static IDownloadManager getInstance(Context context, DownloadConfig config) {
        synchronized (DownloadManager.class) {
            if (instance == null) {
                instance = new DownloadManager(context, config);
            }
            return instance;
        }
    }

    @Override public List<DownloadInfo> getAllTasks() {
        return this.storage.getPausedDownloads();
    }

    @Override public void addTask(DownloadInfo downloadInfo) {
        this.waitingTasks.add(downloadInfo);
         startTask(downloadInfo);

    }

    /**
     * Removes the entry from both in-memory collections, then persists the deleted status and
     * notifies. Unlike pauseTask, it does not call resumeWaitingTask.
     */
    @Override public void deleteTask(DownloadInfo downloadInfo) {
        downloadInfo.setStatus(7); // deleted
        runningTasks.remove(downloadInfo.getId());
        waitingTasks.remove(downloadInfo);
        storage.updateDownload(downloadInfo);
        dispatcher.onTaskUpdated(downloadInfo);
    }

    public final void resumeWaitingTask() {
        // Starts only the first entry in list order whose status is waiting. The break right after
        // startTask ends the loop, so at most one task starts per call.
        for (DownloadInfo downloadInfo : waitingTasks) {
            if (downloadInfo.getStatus() == 3) { // waiting
                startTask(downloadInfo);
                break;
            }
        }
    }

    public final void startTask(DownloadInfo downloadInfo) {
        // Example: with a thread count of 3 and 3 entries in runningTasks, the info is set to
        // waiting and no DownloadTask is created.
        if (runningTasks.size() >= config.getThreadCount()) {
            downloadInfo.setStatus(3); // waiting
            dispatcher.onTaskUpdated(downloadInfo);
        } else {
            DownloadTask task = new DownloadTask(this.executor, dispatcher, downloadInfo, config, this);
            // Registered before start, so the running count already includes this task while it
            // starts.
            runningTasks.put(downloadInfo.getId(), task);

            downloadInfo.setStatus(1); // running
            dispatcher.onTaskUpdated(downloadInfo);

            task.start();
        }
    }

    @Override public void onTaskRemoved(DownloadInfo downloadInfo) {
        runningTasks.remove(downloadInfo.getId());
        waitingTasks.remove(downloadInfo);
        resumeWaitingTask();
    }

    @Override
    public DownloadDao getStorage() {
        return storage;
    }


    @Override
    public void restartTask(DownloadInfo downloadInfo) {
        if (isIntervalElapsed()) {
            // Dropping the old entry first keeps it from counting against the thread limit in
            // startTask. Within 500 ms of the last gated action, the call does nothing.
            runningTasks.remove(downloadInfo.getId());
            startTask(downloadInfo);
        }
    }

    // lets at most one action through every 500 ms
    public boolean isIntervalElapsed() {
        // Example: with lastActionTime at 1000 and the clock at 1400, it returns false and keeps
        // 1000; at 1501 it returns true and stores the new time.
        if ((System.currentTimeMillis() - lastActionTime) > 500) {
            lastActionTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @Override
    public void pauseTask(DownloadInfo downloadInfo) {
        if (isIntervalElapsed()) {
            downloadInfo.setStatus(4); // paused
            // The slot is freed before resumeWaitingTask, so a waiting task can take it.
            runningTasks.remove(downloadInfo.getId());
            dispatcher.onTaskUpdated(downloadInfo);
            resumeWaitingTask();
        }
    }

    @Override public void onDestroy() {

    }

    @Override public DownloadInfo getTaskById(int id) {
        DownloadInfo result = null;
        // In-memory entries win, so callers get the same object the manager is updating; storage
        // is queried only when no entry has the id.
        for (DownloadInfo downloadInfo : waitingTasks) {
            if (downloadInfo.getId() == id) {
                result = downloadInfo;
                break;
            }
        }
        if (result == null) {
            result = storage.getDownloadInfo(id);
        }
        return result;
    }

    @Override
    public List<DownloadInfo> getFinishedTasks() {
        return storage.getAllDownloads();
    }
}
