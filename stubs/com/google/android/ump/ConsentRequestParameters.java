// Stand-in for Google UMP's ConsentRequestParameters: not served.
package com.google.android.ump;

public class ConsentRequestParameters
{
    /**
     * A public field here; UMP reads it through isTagForUnderAgeOfConsent().
     */
    public final boolean tagForUnderAgeOfConsent;

    ConsentRequestParameters(boolean tagForUnderAgeOfConsent)
    {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static class Builder
    {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent)
        {
            this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build()
        {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent);
        }
    }
}
