# Unpacks the copied AARs; aapt makes target/res.apk and R classes.
set -e
cd target && rm -rf aars gen && mkdir aars gen
for aar in dependency/*.aar; do
  d=aars/$(basename "$aar" .aar) && unzip -qo "$aar" -d "$d" && unzip -qo "$d/classes.jar" -d classes
done
# what aapt 10 can't read: <id>, android:lStar and the appcompat theme parents
find aars -path '*/res/*.xml' -exec sed -i -e 's/<id name=\("[^"]*"\)[^>]*>/<item type="id" name=\1\/>/' \
  -e 's/"android:lStar"/"android_lStar" format="float"/' -e 's/ parent="Theme.AppCompat[^"]*"//' {} +
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf -- '-S %s ' aars/*/res) \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk \
  --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aars/*/AndroidManifest.xml | paste -sd:)"
javac -nowarn -d classes $(find gen ../stubs -name '*.java')
