/*
 * Writes an ObservableBaseEntity through Java serialization and reads it back. It then checks that
 * the copy, with a callback added after reading, still reports a linked property when its source
 * property is notified.
 */
package com.teltavia.basecomponet.entity;

import static org.junit.Assert.assertTrue;

import android.databinding.Observable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObservableBaseEntityTest {

    /** An entity passed on as a serialized extra still tells its bound views when a field it shows depends on changes. */
    @Test
    public void aDeserializedEntityNotifiesItsBackingProperty() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ObservableBaseEntity());
        }
        ObservableBaseEntity entity = (ObservableBaseEntity) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        List<Integer> heard = new ArrayList<>();
        entity.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                heard.add(propertyId);
            }
        });
        // Links property 1 to property 2 on the deserialized copy; the callback records every id
        // it hears, so finding 2 after notifying only 1 shows the link fires on the copy.
        entity.addBackingPropertyObservable(1, 2);
        entity.notifyPropertyChanged(1);
        assertTrue(heard.contains(2));
    }
}
