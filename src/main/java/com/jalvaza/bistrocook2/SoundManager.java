package com.jalvaza.bistrocook2;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager
{
    private SoundPool mSoundPool;
    private AudioManager  mAudioManager;
    private Context mContext;

    public int maxSoundsNo = 4;
    public int soundsNo = 0;
    

    private HashMap<Integer, Integer> mSoundPoolMap;
    
    
    /** Release the sound pool and the loaded sounds */
    public void free()
    {
    	// After free, initSounds must be called again before any other method, since the map and
    	// pool are both left null.
    	mSoundPoolMap = null;
    	if(mSoundPool != null)
    		mSoundPool.release();
    	
    	mSoundPool = null;
    	    	
    }
         /**
          * Create the SoundPool, retrying up to 10 times if creation fails.
          */
    public void	initSounds(Context theContext, int maxSoundNum)  
         {
    		maxSoundsNo = maxSoundNum;
    		soundsNo = 0;
             mContext = theContext;
             
             int attempts = 0;
             boolean failed = false;
             
             do
             {
              attempts++;
              try {
				
			
             mSoundPool = new SoundPool(maxSoundsNo, AudioManager.STREAM_MUSIC, 0);
             failed = false;
              }
              catch(Exception e)
              {
            	  failed = true;
              }
             }while(failed == true && attempts < 10);
             
             mSoundPoolMap = new HashMap<Integer, Integer>();
             mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
            
         }     
    
    /**
     * Adds sounds in sequence from slot 0. Returns the slot index, or -1 once maxSoundsNo slots
     * are used.
     */
    public int addSound(int sound)
    {
        if(soundsNo>=maxSoundsNo)
        	return -1;

        mSoundPoolMap.put(soundsNo, mSoundPool.load(mContext, sound, 1));

        soundsNo++;
        
        //Return index of added sound
        return (soundsNo-1);
    } 
    
    /**
     * Loads into an explicit slot and replaces any sound already mapped there. It does not advance
     * soundsNo, so mixing it with the sequential addSound can overwrite slots.
     */
    public void addSound(int index, int sound)
    {
        if((index<0)||(index>=maxSoundsNo))
        	return ;

    	mSoundPoolMap.put(index, mSoundPool.load(mContext, sound, 1));
    } 

         
         /**
          * Play a sound once.
          *
          * @param index = index of sound to be played
          */
         public void playSound(int index) 
         {
        	 // The index is checked against the slot range only. A slot that was never loaded has
        	 // no map entry, and unboxing that missing value fails.
        	 if((index<0)||(index>=maxSoundsNo))
             	return ;
        	 
             // The stream volume is scaled to 0..1 for SoundPool.play. For example, level 9 of a
             // maximum of 15 gives 0.6 for both channels.
             float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
             streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
             mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
         }    
                 
        /**
          * Pause a played/resumed Sound
          * @param streamid = stream returned by PlayXXSound command
          */
         public void pauseSound(int streamid)
         {
        	 // SoundPool stream ids are positive, and 0 is what a failed play or an out-of-range
        	 // playLoopedSound returns, so such ids are ignored.
        	 if(streamid<=0)
        		 return;
        	 
        	 mSoundPool.pause(streamid);
         }
         
         /**
          * Resume a paused sound
          * @param streamid = stream returned by PlayXXSound command
          */
         public void resumeSound(int streamid)
         {
        	 if(streamid<=0)
        		 return;
        	 
        	 mSoundPool.resume(streamid);
         }
         
         /**
          * Stop a sound (either played or paused)
          * @param streamid = stream returned by PlayXXSound command
          */
         public void stopSound(int streamid)
         {
        	 if(streamid<=0)
        		 return;
        	 
        	 mSoundPool.stop(streamid);
         }
         
         /**
         * Loop a sound.
         * @return streamid = stream id to be used for further changes
         * @param index = index of sound to be played
         */
        public int playLoopedSound(int index) 
        {
       	 if((index<0)||(index>=maxSoundsNo))
            	return 0;
       	 
            float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // A loop value of -1 repeats the sound until it is stopped. The returned stream id is
            // what pauseSound, resumeSound and stopSound expect.
            return mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
        }    
    	 
    
    
}
