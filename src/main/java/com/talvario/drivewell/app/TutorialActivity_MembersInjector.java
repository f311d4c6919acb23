/*
 * Dagger members injector that fills a TutorialActivity from five providers. Four of them go to
 * fields inherited from the base activity, through AppModelActivity_MembersInjector; the fifth
 * sets the activity's own imageDownloadService field. Each provider's get is called once for every
 * injectMembers call.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.util.DispatcherProvider;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class TutorialActivity_MembersInjector implements MembersInjector {
    private final Provider crashConfigProvider;
    private final Provider deviceContactsRetrieverProvider;
    private final Provider dispatcherProvider;
    private final Provider imageDownloadServiceProvider;
    private final Provider imageDownloadServiceProvider2;

    /**
     * The argument order does not match the field declaration order: the first provider is the
     * dispatcher, the second the crash config and the third the inherited image service.
     */
    public TutorialActivity_MembersInjector(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.dispatcherProvider = provider;
        this.crashConfigProvider = provider2;
        this.imageDownloadServiceProvider = provider3;
        this.deviceContactsRetrieverProvider = provider4;
        this.imageDownloadServiceProvider2 = provider5;
    }

    public static MembersInjector create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new TutorialActivity_MembersInjector(provider, provider2, provider3, provider4, provider5);
    }

    public static void injectImageDownloadService(TutorialActivity tutorialActivity, ImageDownloadService imageDownloadService) {
        tutorialActivity.imageDownloadService = imageDownloadService;
    }

    public void injectMembers(Object instance) {
        injectMembers((TutorialActivity) instance);
    }

    /**
     * The base-class fields are set first and the activity's own image service last, each from its
     * own provider.
     */
    public void injectMembers(TutorialActivity tutorialActivity) {
        AppModelActivity_MembersInjector.injectDispatcherProvider(tutorialActivity, (DispatcherProvider) this.dispatcherProvider.get());
        AppModelActivity_MembersInjector.injectCrashConfigProvider(tutorialActivity, (ConfigProvider) this.crashConfigProvider.get());
        AppModelActivity_MembersInjector.injectImageDownloadService(tutorialActivity, (ImageDownloadService) this.imageDownloadServiceProvider.get());
        AppModelActivity_MembersInjector.injectDeviceContactsRetriever(tutorialActivity, (DeviceContactsRetriever) this.deviceContactsRetrieverProvider.get());
        injectImageDownloadService(tutorialActivity, (ImageDownloadService) this.imageDownloadServiceProvider2.get());
    }
}
