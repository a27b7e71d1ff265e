/*
 * Collects the callback and transport interfaces used by the recording code. DataService
 * implements CombinedListener, takes each callback into its ring buffer and later replays it to a
 * monitor through the same method names.
 */
package com.c.c.recording;

import com.dallatec.io.SessionInfo;
import com.c.e.packet.PacketListener;
import com.c.h.stream.CommandListener;

import java.io.IOException;

public final class Callbacks
{
  public interface ResetListener
  {
    void onReset();
  }
  
  public interface CodeListener
  {
    void onCode(int p0);
  }
  
  public interface ShortArrayListener extends CommandListener
  {
    void onShortArray(short[] p0);
  }
  
  public interface ShortListener
  {
    void onShort(short p0);
  }
  
  public interface ShortsListener
  {
    void onShorts(short p0, short p1, short p2);
  }
  
  public interface IntListener
  {
    void setRate(int p0);
  }
  
  public interface FloatListener extends ShortsListener
  {
    void onFloat(float p0);
  }
  
  public interface IndexListener
  {
    void onIndex(int p0);
    
    void onStart();
  }
  
  /**
   * Because DataService overrides setLost and getStartPackage, those methods come from one of
   * these parent interfaces.
   */
  public interface CombinedListener extends ShortsListener, IntListener, ShortArrayListener, ShortListener, PacketListener
  {
  }
  
  /**
   * A packet listener that also owns an output channel; init is expected before writes and release
   * after them.
   */
  public interface Transport extends PacketListener
  {
    void init() throws IOException;
    
    void writePacket(SessionInfo p0) throws IllegalArgumentException, IOException;
    
    void writeBytes(int p0, byte[] p1) throws IOException;
    
    void release() throws IOException;
  }
  
  public interface ControlListener
  {
    void onTick();
    
    void onPause();
    
    void onResume();
  }
  
  public interface ActionListener
  {
    void onAction();
  }
  
  public interface CompleteListener
  {
    void onComplete();
  }
  
  public interface LifecycleListener
  {
    void onOpen();
    
    void onFail();
    
    void onClose();
  }
  
  public interface FinishListener
  {
    void onFinish();
  }
}
