package com.selraren.airattack.interfaces;

// Интерфейс кнопки
public interface IButton {

    // Сбросить состояние кнопки
    void offState();

    // Кнопка нажата
    void onTouthDown();

    // Кнопку перетащили
    void onTouthMoved();

    // Кнопка отпущена
    void onTouthUp();

}
