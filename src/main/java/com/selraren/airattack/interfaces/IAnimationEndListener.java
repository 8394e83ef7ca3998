/*
 * Callback contract with one method, invoked when an animation finishes.
 */
package com.selraren.airattack.interfaces;

// Завершение анимации
public interface IAnimationEndListener {
    void OnEndAnimation();
}
