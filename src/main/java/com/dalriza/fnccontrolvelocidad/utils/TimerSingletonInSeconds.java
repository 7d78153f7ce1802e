package com.dalriza.fnccontrolvelocidad.utils;

import android.arch.lifecycle.LiveData;

import java.util.Timer;
import java.util.TimerTask;

/**
 * TimerSingletonInSeconds, contador que aumenta el valor de 1 en 1 segundo
 * Obtendrá los valores modificados si se observa el Singleton desde el padre
 * Tener en cuenta que como es un singleton lo mismo si lo seguimos observando desde otras funciones, seguiran recibiendo los valores
 * La función isRunning comprueba si el timer está en ejecución
 */

public class TimerSingletonInSeconds extends LiveData<Long> {

    private static final String TAG = TimerSingletonInSeconds.class.getSimpleName();

    private static TimerSingletonInSeconds _instance;
    private long _elapsedTime;

    private static final int FREQUENCY = 1000; // in milliseconds
    private static final int START_DELAY = 0;

    /**
     * The timer fields are static while the count is per instance; this works only because
     * getInstance never makes a second instance.
     */
    private static volatile Timer timer;
    private static volatile TimerTaskJob timerTask;
    private static volatile TimerTaskJob task;

    private static volatile boolean isRunning = false;

    public static TimerSingletonInSeconds getInstance() {
        if (_instance == null) {
            synchronized (TimerSingletonInSeconds.class) {
                if (_instance == null) {
                    _instance = new TimerSingletonInSeconds();
                    // This task object is never scheduled itself; start() and stop() on it create
                    // and cancel the fresh timer and task below.
                    task = _instance.new TimerTaskJob();
                    isRunning = false;
                }
            }
        }

        return _instance;
    }

    private TimerSingletonInSeconds() {
        if (_instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Implementamos el onActive y según este estado si el timer no está en ejecución se arranca
     */
    @Override
    protected void onActive() {
        super.onActive();

        // LiveData calls this when the first active observer appears, so all observers share one
        // running count.
        if (!isRunning) {
            isRunning = true;
            task.start();
        }
    }

    /**
     * Implementamos el onInactive y según este estado si el timer está en ejecución se detiene y se reinicia el contador
     */
    @Override
    protected void onInactive() {
        super.onInactive();

        if (isRunning) {
            isRunning = false;
            task.stop();
            // When the last observer leaves, the count resets, so the next observer starts again
            // from 1.
            _elapsedTime = 0;
        }
    }

    private class TimerTaskJob extends TimerTask
    {
        @Override
        public void run() {
            doTask();
        }

        void start() {
            timerTask = new TimerTaskJob();
            // A TimerTask cannot be scheduled twice, so each start needs a new task and a new
            // daemon timer, which does not keep the process alive.
            timer = new Timer(true);
            timer.scheduleAtFixedRate(timerTask, START_DELAY, FREQUENCY);
        }

        void stop() {
            timerTask.cancel();
            timer.cancel();
        }

        private void doTask() {
            _elapsedTime++;
            // postValue is used because this runs on the timer thread; values posted faster than
            // the main thread handles them are merged, and only the latest is delivered.
            postValue(_elapsedTime);
        }
    }

    public static boolean isRunning() {
        return isRunning;
    }
}
