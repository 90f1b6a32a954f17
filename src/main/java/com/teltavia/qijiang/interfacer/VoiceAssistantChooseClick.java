/*
 * Click callbacks for the voice assistant choice: chooseNews and chooseWZ, both without arguments.
 */
package com.teltavia.qijiang.interfacer;

/**
 * 点击关注语音助手
 */
public interface VoiceAssistantChooseClick
{

    void chooseNews();


    void chooseWZ();

}
