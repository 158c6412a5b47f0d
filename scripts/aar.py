#!/usr/bin/env python3
"""AARs and resources for the Maven build (run by exec-maven-plugin).

  aar.py extract TARGET  - for each TARGET/aar/*.aar: classes.jar and libs/*.jar to TARGET/aar-jars/,
                           res/ (rewritten for Debian's aapt v1) and package name to TARGET/aar-res/NAME/
  aar.py aapt TARGET     - aapt v1 over src/main/res and all AAR res: R classes (app + libraries) to
                           TARGET/generated-sources/r, resource APK, and Robolectric's test_config.properties
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'zenvetec.mobile.magnifier'
# android: attributes newer than framework-res.apk (API 29) that aapt v1 cannot resolve
NEW_ANDROID_ATTRS = ['lStar']


def too_new(entry):
    # res/*-v31/ and newer name framework resources that framework-res.apk (API 29) lacks
    m = re.search(r'-v(\d+)/', entry)
    return bool(m) and int(m.group(1)) > 29


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # a fraction as <dimen> (material 1.12): aapt v1 takes it only as <item type="dimen">
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    for a in NEW_ANDROID_ATTRS:
        text = re.sub(r'\s*<attr name="android:%s"\s*/>' % a, '', text)
        text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % a, '', text)
    # redeclaring a framework attr with a format (constraintlayout: translationX..Z)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    # <macro> (material 1.11+): expand each use in place, drop the declarations
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    if macros:
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    return text, macros


def rewrite_any(text, macros):
    for a in NEW_ANDROID_ATTRS:
        text = re.sub(r'\s+android:%s="[^"]*"' % a, '', text)
    if macros:
        text = re.sub(r'[?@]macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)].strip(), text)
    # layouts that name an id before the view declaring it comes
    text = re.sub(r'"@id/', '"@+id/', text)
    return text


def extract(target):
    jars, resroot = os.path.join(target, 'aar-jars'), os.path.join(target, 'aar-res')
    os.makedirs(jars, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(resroot, name)
        stamp = os.path.join(out, '.done')
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
            continue
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            for e in z.namelist():
                if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                    dest = name + ('' if e == 'classes.jar' else '-' + os.path.basename(e)[:-4]) + '.jar'
                    with open(os.path.join(jars, dest), 'wb') as f:
                        f.write(z.read(e))
                elif e == 'R.txt':
                    with open(os.path.join(out, 'R.txt'), 'wb') as f:
                        f.write(z.read(e))
            pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            res = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')
                   and not too_new(e)]
            macros = {}
            texts = {}
            for e in res:
                data = z.read(e)
                if e.endswith('.xml'):
                    text = data.decode('utf-8')
                    if e.startswith('res/values'):
                        text, m = rewrite_values(text)
                        macros.update(m)
                    texts[e] = text
                else:
                    texts[e] = data
            for e, data in texts.items():
                if isinstance(data, str):
                    data = rewrite_any(data, macros).encode('utf-8')
                path = os.path.join(out, e)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(data)
        with open(os.path.join(out, 'package'), 'w') as f:
            f.write(pkg)
        open(stamp, 'w').close()


def aapt(target):
    base = os.path.dirname(target)
    manifest_src = os.path.join(base, 'src/main/AndroidManifest.xml')
    gen, out = os.path.join(target, 'generated-sources/r'), os.path.join(target, 'aapt')
    os.makedirs(out, exist_ok=True)
    # the manifest Robolectric reads: the app's, with the SDK levels a Gradle build would add
    manifest = os.path.join(out, 'AndroidManifest.xml')
    text = open(manifest_src, encoding='utf-8').read()
    if '<uses-sdk' not in text:
        text = re.sub(r'(<manifest\b[^>]*>)', r'\1\n    <uses-sdk android:minSdkVersion="24" android:targetSdkVersion="35"/>', text, count=1)
    with open(manifest, 'w', encoding='utf-8') as f:
        f.write(text)
    libs = []
    for d in sorted(glob.glob(os.path.join(target, 'aar-res', '*'))):
        if os.path.isdir(os.path.join(d, 'res')):
            libs.append((open(os.path.join(d, 'package')).read().strip(), os.path.join(d, 'res')))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--no-crunch',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(out, 'resources.ap_'),
           '--custom-package', APP_PACKAGE, '--output-text-symbols', out]
    app_res = os.path.join(base, 'src/main/res')
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for _, r in libs:
        cmd += ['-S', r]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('aapt failed')
    library_r(target, os.path.join(out, 'R.txt'), gen)
    props = os.path.join(target, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (os.path.join(out, 'resources.ap_'), manifest, APP_PACKAGE))


def library_r(target, app_symbols, gen):
    # Each library's R holds the names in its AAR's R.txt, with the values of the app's table
    # (what the Android Gradle plugin does; aapt's --extra-packages would copy the whole table
    # into every package).
    table = {}
    for line in open(app_symbols):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        table[(typ, name)] = (kind, value)
    names = {}
    for d in glob.glob(os.path.join(target, 'aar-res', '*')):
        if os.path.exists(os.path.join(d, 'R.txt')):
            pkg = open(os.path.join(d, 'package')).read().strip()
            for line in open(os.path.join(d, 'R.txt')):
                parts = line.split(' ', 3)
                if len(parts) == 4:
                    names.setdefault(pkg, set()).add((parts[0], parts[1], parts[2]))
    for pkg, entries in names.items():
        if pkg == APP_PACKAGE:
            continue
        by_type = {}
        for kind, typ, name in entries:
            k, v = table.get((typ, name), (kind, '{ }' if kind == 'int[]' else '0'))
            by_type.setdefault(typ, []).append('    public static final %s %s = %s;' % (k, name, v))
        body = ''.join('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(sorted(v)))
                       for t, v in sorted(by_type.items()))
        path = os.path.join(gen, pkg.replace('.', '/'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write('package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))


if __name__ == '__main__':
    {'extract': extract, 'aapt': aapt}[sys.argv[1]](os.path.abspath(sys.argv[2]))
