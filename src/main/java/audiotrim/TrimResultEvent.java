/*
 * Carries a trim result for a fragment tag, always with type code 1, plus the edited trim data and
 * the save choice.
 */
package audiotrim;

import audioinfo.TrimmedAudioInformation;

import events.BaseEvent;

public class TrimResultEvent extends BaseEvent {

    public TrimmedAudioInformation trimData;
    public Boolean save;

    public TrimResultEvent(String fragmentTag, TrimmedAudioInformation data, Boolean save) {
        super(fragmentTag, 1);
        this.trimData = data;
        this.save = save;
    }
}
