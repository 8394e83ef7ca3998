package com.selraren.airattack.interfaces;

// Интерфейс для таймера
public interface IWaitForSeconds {
    /**
     * Called by Timer once the time given to setWait has passed.
     */
    void OnEndWait();
}
