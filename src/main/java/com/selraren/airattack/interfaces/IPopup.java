package com.selraren.airattack.interfaces;

/**
 * One callback for each popup answer: yes, no or cancel.
 */
public interface IPopup {
    // Ответ на popup - да
    void onYes();

    // Ответ на popup - нет
    void onNo();

    // Ответ на popup - отмена
    void onCancel();
}
