package app.ads;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.ump.ConsentInformation;

/**
 * Headless fragment holding the loaded ad networks (by network index) and the consent state; it
 * passes their events on to the host activity.
 */
public class AdFragment extends Fragment {
  /**
   * Indexed by network index, with seven slots; a slot stays null until a network is put in it.
   */
  public final AdNetwork[] networks = new AdNetwork[7];
  public ConsentInformation consentInformation;
  public AdHost host;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The activity must implement AdHost; otherwise attaching throws ClassCastException.
    host = (AdHost)getActivity();
    host.onAdFragmentAttached(this);
  }

  @Override
  public void onDetach() {
    // The host learns of the detach while host is still set. Events must stop before this, since
    // host is null afterwards.
    host.onAdFragmentDetached();
    host = null;
    super.onDetach();
  }

  public void onAdEvent(int adType, int network, int event) {
    // The host takes the event first, as its what argument.
    host.onAdEvent(event, adType, network);
  }

  public void onPrivacyEvent(int what, int arg) {
    host.onPrivacyEvent(what, arg);
  }
}
