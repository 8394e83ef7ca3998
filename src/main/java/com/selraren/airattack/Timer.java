package com.selraren.airattack;

import com.selraren.airattack.interfaces.IWaitForSeconds;

// Класс таймер, для отсчета времени какого-то действия.
public class Timer {

    // Интерфейс для таймера
    private static IWaitForSeconds waitListener;

    // Время ожидания
    private static float timeCount;

    // Прошедшее время
    private static float timeCountTemp;

    // Идет ли отсчёт
    private static boolean isWait = false;

    // Задать таймер
    public static void setWait(float time, IWaitForSeconds listener)
    {
        // All state is static, so there is one timer at a time; calling this replaces any pending
        // wait and its listener.
        timeCount = time;
        timeCountTemp = 0;
        waitListener = listener;

        isWait = true;
    }

    // Ожидать заданное время
    public static void waitTime(float deltaTime)
    {
        timeCountTemp += deltaTime;

        // isWait is cleared before the callback, so the listener may call setWait to chain another
        // wait. A null listener never ends the wait.
        if (timeCountTemp >= timeCount && waitListener != null) {
            isWait = false;
            waitListener.OnEndWait();
        }
    }

    // Обновить таймер
    public static void update(float deltaTime)
    {
        // Time does not accumulate while stopped.
        if (isWait) waitTime(deltaTime);
    }

    // Остановить таймер
    public static void offsetWait()
    {
        isWait = false;
    }
}
